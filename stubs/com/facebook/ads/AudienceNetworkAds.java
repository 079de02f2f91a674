/* Stand-in for the Audience Network SDK, which no registry serves: initialisation, and the switch that lets a test's own call fill ads. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Off: with no network there is no ad. Only a test's own call turns it on. */
    public static boolean fill = false;

    public static void initialize(Context context) {
    }

    /** Reports a load to the listener on the main looper: loaded when a test fills, else no fill. */
    static void load(final Ad ad, final AdListener listener, final Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                onFill.run();
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("No fill"));
            }
        });
    }
}
