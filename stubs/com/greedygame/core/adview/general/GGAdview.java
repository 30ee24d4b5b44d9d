// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): an ad slot in a layout, an empty view.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.widget.FrameLayout;

import com.greedygame.core.GreedyGameAds;

public class GGAdview extends FrameLayout {
    private String unitId;

    public GGAdview(Context context) { super(context); }

    public void setUnitId(String unitId) { this.unitId = unitId; }

    public void setAdsMaxHeight(int maxHeight) {
        // nothing to cap: the plain view shows no ad content
    }

    public void loadAd(AdLoadCallback callback) {
        GreedyGameAds.load(unitId, callback::onAdLoaded, callback::onAdLoadFailed);
    }
}
