/* Stand-in for the Audience Network SDK, which no registry serves: the interstitial listener. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
