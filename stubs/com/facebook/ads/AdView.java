/* Stand-in for the Audience Network SDK, which no registry serves: the banner view, a plain view. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd(LoadConfig config) {
        AudienceNetworkAds.load(this, config.listener, () -> { });
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public static class LoadConfig extends AdLoadConfig<AdListener, LoadConfig> {
    }
}
