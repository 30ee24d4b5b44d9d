// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): draws a native banner as a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type { HEIGHT_100 }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new View(context);
    }
}
