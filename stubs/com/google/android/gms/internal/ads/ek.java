/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the rewarded ad that i0.b_2.a loads. */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.i0.a_2;
import com.google.android.gms.ads.i0.b_2;
import com.google.android.gms.ads.i0.d;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.q;
import com.google.android.gms.ads.s;

public class ek extends b_2 {
    private m callback;

    public ek(Context context, String adUnitId) {
    }

    /** Reports to loadCallback on the main looper: this ad when a test fills, else "No fill." */
    public void d(f request, final d loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (q.fill) {
                loadCallback.b(this);
            } else {
                loadCallback.a(new o("No fill."));
            }
        });
    }

    @Override
    public void b(m callback) {
        this.callback = callback;
    }

    /** Shown, one reward earned, then dismissed. */
    @Override
    public void c(Activity activity, final s listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
            }
            listener.a(new a_2());
            if (callback != null) {
                callback.a();
            }
        });
    }
}
