// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): a full-screen ad;
// show() opens a loaded one, which the user then closes.
package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.GreedyGameAds;

public class GGInterstitialAd {
    private final String unitId;
    private GGInterstitialEventsListener listener;
    private boolean loaded;

    public GGInterstitialAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setListener(GGInterstitialEventsListener listener) { this.listener = listener; }

    public void loadAd() {
        GreedyGameAds.load(unitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, e -> listener.onAdLoadFailed(e));
    }

    public boolean isAdLoaded() { return loaded; }

    public void show() {
        if (!loaded) {
            listener.onAdShowFailed();
            return;
        }
        loaded = false;
        listener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(listener::onAdClosed);
    }
}
