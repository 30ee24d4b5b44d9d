// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): ad view callbacks.
package com.greedygame.core.adview.general;

import com.greedygame.core.models.general.AdErrors;

public interface AdLoadCallback {
    void onReadyForRefresh();
    void onUiiClosed();
    void onUiiOpened();
    void onAdLoaded();
    void onAdLoadFailed(AdErrors error);
}
