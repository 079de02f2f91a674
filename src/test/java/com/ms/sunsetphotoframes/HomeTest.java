/*
 * Checks the launch screen. It checks the 20 frames built on the app, the ad container and the
 * title fonts. It also checks which screen each button opens. With an interstitial loaded, the
 * next screen starts only after the looper idles, and then exactly once.
 */
package com.ms.sunsetphotoframes;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.q;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends RobolectricSupport {

    @Test
    public void startBuildsTheFramesAndEndsTheAdChainInTheGoogleBanner() {
        Home home = start(Home.class);

        assertEquals(20, app.frames.size());
        for (int i = 0; i < 20; i++) {
            // Of the 20 frames, exactly positions 2, 4, 6 and 8 are locked.
            assertEquals(i == 2 || i == 4 || i == 6 || i == 8, app.frames.get(i).locked);
        }
        assertEquals(R.drawable.frame20, app.frames.get(19).getResId());
        ViewGroup ads = home.findViewById(R.id.adContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        TextView title = home.findViewById(R.id.textView);
        assertEquals("Sunset Photo Frames", title.getText().toString());
        // The title uses a custom typeface, and the choose-photo label shares it.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(title.getTypeface(), ((TextView) home.findViewById(R.id.tv_choose_photo)).getTypeface());
    }

    @Test
    public void aStoredUnlockOpensOnlyALockableFrame() {
        // The keys are frame positions as strings. "4" set to false unlocks a lockable frame. "3"
        // set to true does not lock frame 3, and frame 2 has no key, so it stays locked.
        app.getSharedPreferences("FRAMES_STATUS", 0).edit().putBoolean("4", false).putBoolean("3", true).commit();

        app.loadFrames();

        assertEquals(20, app.frames.size());
        assertFalse(app.frames.get(4).locked);
        assertTrue(app.frames.get(2).locked);
        assertFalse(app.frames.get(3).locked);
    }

    @Test
    public void startOpensSelectImageStraightAwayWithNoAd() {
        Home home = start(Home.class);

        home.findViewById(R.id.start).performClick();

        assertEquals(".SelectImage", nextActivity(home));
    }

    @Test
    public void aLoadedAudienceNetworkInterstitialIsShownThenTheNextScreenOpensOnce() {
        // noFill in RobolectricSupport resets this flag after the test.
        AudienceNetworkAds.fill = true;
        Home home = start(Home.class);

        home.findViewById(R.id.start).performClick();
        // The tap starts nothing while the ad is due. The null after the start, below, shows the
        // screen is not started a second time.
        assertNull(nextActivity(home));
        idle();

        assertEquals(".SelectImage", nextActivity(home));
        assertNull(nextActivity(home));
        assertTrue(app.fbInterstitial.isAdLoaded());
    }

    @Test
    public void aLoadedGoogleInterstitialIsShownThenTheNextScreenOpensOnceAndAnotherLoads() {
        q.fill = true;
        Home home = start(Home.class);
        assertNotNull(app.adMobInterstitial);

        home.findViewById(R.id.my_albums).performClick();
        assertNull(nextActivity(home));
        idle();

        assertEquals(".SavedPhotos", nextActivity(home));
        assertNull(nextActivity(home));
        // adMobInterstitial is non-null again after the shown ad.
        assertNotNull(app.adMobInterstitial);
    }

    @Test
    public void myAlbumsOpensSavedPhotosAndBackOpensMoreApps() {
        Home home = start(Home.class);

        home.findViewById(R.id.my_albums).performClick();
        assertEquals(".SavedPhotos", nextActivity(home));

        // Back from the launch screen starts MoreApps.
        home.onBackPressed();
        assertEquals(".MoreApps", nextActivity(home));
    }
}
