/* Stand-in for the Audience Network SDK, which no registry serves: the interstitial ad. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Displayed, then dismissed; a shown ad is used up. */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }

    /** Loads again with the listener of the last config. */
    public void loadAd() {
        AudienceNetworkAds.load(this, listener, () -> loaded = true);
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public static class InterstitialLoadAdConfig extends AdLoadConfig<InterstitialAdListener, InterstitialLoadAdConfig> {
    }
}
