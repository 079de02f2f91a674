/*
 * Application-wide state shared by the screens: the working bitmap, font index, color, frame list
 * and the interstitial ad flow. onCreate starts both ad SDKs, builds the frame list and begins the
 * first AdMob and Facebook interstitial loads. showAdThenLaunch stores the target activity and
 * intent, then shows the Facebook ad if one is loaded, otherwise the AdMob one if it is held,
 * otherwise opens the next screen at once. The ad callbacks later start the stored intent and
 * request a fresh ad, so each launch depends on the values saved by the most recent
 * showAdThenLaunch call.
 */
package com.ms.sunsetphotoframes;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.d0.a_2;
import com.google.android.gms.ads.d0.b_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.q;

import java.io.File;
import java.util.ArrayList;

public class MainClass extends Application {
    /**
     * Static; FullImageView passes it to SavedPhotos to say which entry to refresh.
     */
    public static int selectedPhoto = 0;
    Bitmap bitmap;
    public static File savedPhoto;
    private int fontIndex = 0;
    private int color = Color.RED;
    public int frameToUnlock;
    /**
     * Twenty frame drawables in display order; loadFrames reads indexes 0 to 19, so the array must
     * keep at least 20 entries.
     */
    int[] frameResIds = new int[]{R.drawable.frame1,R.drawable.frame2,R.drawable.frame3,R.drawable.frame4,R.drawable.frame5,R.drawable.frame6,R.drawable.frame7,R.drawable.frame8,R.drawable.frame9,R.drawable.frame10, R.drawable.frame11,R.drawable.frame12,R.drawable.frame13,R.drawable.frame14,R.drawable.frame15,R.drawable.frame16,R.drawable.frame17,R.drawable.frame18,R.drawable.frame19,R.drawable.frame20};
    /**
     * Reset to false on each showAdThenLaunch call; the three ad callbacks that launch screens do
     * so only while it is false.
     */
    boolean adClosed;
    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    /**
     * FullImageView calls updateAdapterItem on this after deleting an image.
     */
    SavedPhotos savedPhotos;
    InterstitialAd fbInterstitial;
    boolean showAd = true;
    /**
     * Ad callbacks fire after showAdThenLaunch has returned, so the pending intent and activity
     * are kept here for them to use.
     */
    Intent nextIntent;
    Activity currentActivity;

    void showAdThenLaunch(Activity currentActivity, Intent nextIntent , boolean show)
    {
        this.currentActivity = currentActivity;
        this.nextIntent = nextIntent;
        showAd = show;
        adClosed = false;
        // When an ad is shown, this method opens nothing itself; the ad's dismissal or failure
        // callback starts nextIntent later.
        if(show)
        {
            if (fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else
            {
                if(adMobInterstitial==null)
                {
                    currentActivity.startActivity(nextIntent);
                }
                else {
                    // The stored intent is started later by adMobCallback, not here.
                    adMobInterstitial.c(currentActivity);
                }
            }
        }
        else {
            currentActivity.startActivity(nextIntent);
        }


    }



    public void setColor(int color) {
        this.color = color;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void loadFrames()
    {
        // Clearing first makes repeated calls rebuild the list with fresh lock states instead of
        // adding a second set of 20.
        frames.clear();
        for(int i = 0; i<20 ; i++)
        {
            GalleryItem item = new GalleryItem();
            item.setResId(frameResIds[i]);
            // Only indexes 2, 4, 6 and 8 read FRAMES_STATUS, keyed by the index as a string and
            // defaulting to true. All other frames start unlocked.
            if(i == 2 || i == 4 || i == 6 || i == 8) {
                item.setLocked(getSharedPreferences("FRAMES_STATUS", MODE_PRIVATE).getBoolean("" + i, true));
            }
            else
            {
                item.setLocked(false);
            }
            frames.add(item);
        }
    }

    /**
     * Created in onCreate before loadFrames runs; loadFrames would throw NullPointerException on a
     * null list.
     */
    public ArrayList<GalleryItem> frames;


    m adMobCallback;
    b_2 adMobLoadCallback;
    a_2 adMobInterstitial;
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        frames = new ArrayList<>();
        q.a(this, new com.google.android.gms.ads.c0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.c0.b_2 initializationStatus) {

            }
        });
        loadFrames();
        // On a failed load the interstitial is cleared, so showAdThenLaunch skips AdMob and
        // launches directly; on success the full-screen callback is attached.
        adMobLoadCallback = new b_2() {
            @Override
            public void a(o loadAdError) {
                adMobInterstitial = null;
                Log.i("AD MESSAGE",loadAdError.c());
            }

            @Override
            public void b(a_2 interstitialAd) {
                adMobInterstitial = interstitialAd;
                adMobInterstitial.b(adMobCallback);
            }
        };

        // Assigned before any load request is made, so the success handler above never attaches a
        // null callback.
        adMobCallback = new m() {
            @Override
            public void a() {

                // Requesting the next interstitial here keeps an AdMob ad ready for the next
                // showAdThenLaunch call.
                a_2.a(getApplicationContext(), getString(R.string.inter_id), new f.a_2().d(),adMobLoadCallback);
                if(!adClosed)
                {
                    currentActivity.startActivity(nextIntent);
                }

            }

            @Override
            public void b(com.google.android.gms.ads.a_2 adError) {
                // The pending screen still opens when the ad fails to show, so the user is not
                // left on the current screen.
                if(!adClosed)
                {
                    currentActivity.startActivity(nextIntent);
                }

            }

            @Override
            public void c() {
                // Clears the stored ad; until a new load succeeds, showAdThenLaunch opens screens
                // without showing an AdMob ad.
                adMobInterstitial = null;

            }
        };

        a_2.a(getApplicationContext(), getString(R.string.inter_id), new f.a_2().d(),adMobLoadCallback);
        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_inter_ad));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts the next Facebook load so an ad can be ready for the following
                // showAdThenLaunch call.
                fbInterstitial.loadAd();
                if(!adClosed)
                {
                    currentActivity.startActivity(nextIntent);
                }

            }

            // Load errors are ignored; isAdLoaded stays false, so showAdThenLaunch falls back to
            // AdMob.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached through the load config, and the first Facebook load starts as
        // onCreate runs.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        fbInterstitial.loadAd(loadAdConfig);

    }





}
