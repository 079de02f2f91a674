/* Stand-in for the Audience Network SDK, which no registry serves: the native ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd(LoadConfig config) {
        AudienceNetworkAds.load(this, config.listener, () -> { });
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public static class LoadConfig extends AdLoadConfig<NativeAdListener, LoadConfig> {
        public LoadConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }
    }
}
