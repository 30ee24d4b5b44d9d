// Plain stand-in for the GreedyGame SDK (an ad service, not rebuilt): the app id the SDK starts with.
package com.greedygame.core;

import android.content.Context;

public class AppConfig {
    final String appId;

    AppConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() { return new AppConfig(appId); }
    }
}
