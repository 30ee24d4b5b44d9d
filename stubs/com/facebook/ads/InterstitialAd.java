// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a full-screen ad;
// show() displays a loaded one, which the user then closes.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        InterstitialAdListener l = listener;
        l.onInterstitialDisplayed(this);
        post(() -> l.onInterstitialDismissed(this));
        return true;
    }
}
