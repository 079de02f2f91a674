/* Stand-in for the Audience Network SDK, which no registry serves: the native ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd(LoadConfig config) {
        AudienceNetworkAds.load(this, config.listener, () -> { });
    }

    public Builder buildLoadAdConfig() {
        return new Builder();
    }

    public static class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class Builder {
        private NativeAdListener listener;

        public Builder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
