/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the interstitial ad. */
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.q;

public class a_2 {
    private m callback;

    /** Reports to loadCallback on the main looper: an ad when a test fills, else "No fill." */
    public static void a(Context context, String adUnitId, f request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (q.fill) {
                loadCallback.b(new a_2());
            } else {
                loadCallback.a(new o("No fill."));
            }
        });
    }

    public void b(m callback) {
        this.callback = callback;
    }

    /** Shown, then dismissed. */
    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
                callback.a();
            }
        });
    }
}
