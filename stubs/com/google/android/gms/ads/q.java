/* Stand-in for the Google Mobile Ads SDK, which no registry serves: initialisation, and the switch that lets a test's own call fill ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c0.b_2;
import com.google.android.gms.ads.c0.c_2;

public class q {
    /** Off: with no network there is no ad. Only a test's own call turns it on. */
    public static boolean fill = false;

    public static void a(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2() { }));
    }
}
