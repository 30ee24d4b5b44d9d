// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a native banner ad.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends BaseAd<NativeAdListener> {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
