// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): shared loading.
// A non-empty placement id loads, an empty one fails; either answer is posted to the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    boolean loaded;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public boolean isAdLoaded() { return loaded; }

    public LoadConfig buildLoadAdConfig() { return new LoadConfig(); }

    public void loadAd(LoadConfig config) {
        L l = listener = config.listener;
        if (placementId == null || placementId.isEmpty()) {
            post(() -> l.onError(this, new AdError(1001, "Ad failed to load: empty placement id")));
        } else {
            post(() -> {
                loaded = true;
                l.onAdLoaded(this);
            });
        }
    }

    public void destroy() { loaded = false; }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Builder and config in one. */
    public class LoadConfig {
        L listener;

        public LoadConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() { return this; }
    }
}
