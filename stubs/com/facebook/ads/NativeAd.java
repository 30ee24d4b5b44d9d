// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a native ad with empty texts.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends BaseAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() { return ""; }

    public String getAdBodyText() { return ""; }

    public String getAdSocialContext() { return ""; }

    public String getAdCallToAction() { return ""; }

    public String getSponsoredTranslation() { return ""; }

    public boolean hasCallToAction() { return false; }

    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickables) {
    }

    public void unregisterView() {
    }
}
