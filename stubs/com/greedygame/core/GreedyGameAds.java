// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): initWith starts the SDK;
// after that a non-empty unit id loads. Load answers are posted to the main thread.
package com.greedygame.core;

import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.models.general.AdErrors;

import java.util.function.Consumer;

public class GreedyGameAds {
    private static AppConfig config;

    public interface InitListener {
        void onInitSuccess();
    }

    public static void initWith(AppConfig appConfig, InitListener listener) {
        config = appConfig;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /** Shared by the ad types: posts onLoaded, or onFailed with the reason. */
    public static void load(String unitId, Runnable onLoaded, Consumer<AdErrors> onFailed) {
        AdErrors error = config == null ? AdErrors.SDK_NOT_INITIALIZED
                : unitId == null || unitId.isEmpty() ? AdErrors.INVALID_UNIT_ID : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onLoaded.run();
            } else {
                onFailed.accept(error);
            }
        });
    }
}
