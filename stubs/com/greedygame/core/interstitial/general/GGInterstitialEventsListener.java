// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): interstitial callbacks.
package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

public interface GGInterstitialEventsListener {
    void onAdLoaded();
    void onAdClosed();
    void onAdOpened();
    void onAdShowFailed();
    void onAdLoadFailed(AdErrors errors);
}
