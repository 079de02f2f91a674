/*
 * Places ads into a caller-supplied container. loadBannerAd shows an Audience Network banner, and
 * loadNativeAd requests a native ad that is rendered into the container once it loads. If the
 * native ad fails, a Facebook banner is tried instead. Both banner paths share bannerListener,
 * whose error handler swaps in a Google Mobile Ads banner, so a double failure still ends with
 * some banner shown. A null container means nothing is ever added.
 */
package com.ms.sunsetphotoframes;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class AdManager {
    RelativeLayout adContainer;
    Activity activity;
    NativeAd nativeAd;
    public AdManager(RelativeLayout adContainer, Activity activity){
        this.adContainer = adContainer;
        this.activity = activity;
    }
    /**
     * Fallback for any Facebook banner that fails. It builds a Google banner from
     * banner_ad_unit_id and puts it in place of whatever the container holds. Any exception raised
     * while doing so is caught and ignored.
     */
    com.facebook.ads.AdListener bannerListener = new AbstractAdListener(){
        @Override
        public void onError(Ad ad, AdError adError) {
            super.onError(ad, adError);
            try{
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
                if(adContainer!=null){
                    // Clearing first removes the failed Facebook banner, so the fallback does not
                    // stack under an empty view.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
                com.google.android.gms.ads.f adRequest = new com.google.android.gms.ads.f.a_2().d();
                // The size from getAdSize is set before loadAd, because the banner needs a size
                // before it loads.
                adView.setAdSize(getAdSize());
                adView.loadAd(adRequest);
            }catch (Exception ex){

            }
        }
    };
    /**
     * The banner is only added and loaded when a container exists. Its errors route to the Google
     * fallback in bannerListener.
     */
    public void loadBannerAd(){
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50);

        if(adContainer!=null){
            adContainer.addView(adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(bannerListener).build());
        }
    }
    public void loadNativeAd(){
        // Kept in a field so onAdLoaded can render the same instance. Calling loadNativeAd again
        // replaces it.
        nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native_ad));
// Create a NativeAdListener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native failure falls back to a Facebook banner wired to bannerListener, giving a
                // second fallback step to the Google banner.
                AdView adView = new AdView(activity, activity.getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50);

                if(adContainer!=null){
                    adContainer.addView(adView);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(bannerListener).build());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Wire up UI elements
                View adView = NativeAdView.render(activity, nativeAd);
                if(adContainer!=null){
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
// Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());

    }
    /**
     * Returns the fixed size applied to every Google fallback banner.
     */
    private com.google.android.gms.ads.g getAdSize() {
        return com.google.android.gms.ads.g.m;
    }
}
