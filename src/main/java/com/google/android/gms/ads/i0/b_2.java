/*
 * Starts an ad load through a new ek after checking that context, ad unit id, request and callback
 * are each non-null, and forwards callback and show calls to a held ek only when one is present.
 */
package com.google.android.gms.ads.i0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.s;
import com.google.android.gms.common.internal.j;
import com.google.android.gms.internal.ads.ek;

public class b_2 {

    private ek a = null;

    protected b_2() { }

    /**
     * Each j.g check is given a message naming its argument; the load result reaches loadCallback
     * through ek.d rather than being returned.
     */
    public static void a(Context context, String adUnitId, f request, d loadCallback) {
        j.g(context, "Context cannot be null.");
        j.g(adUnitId, "AdUnitId cannot be null.");
        j.g(request, "AdRequest cannot be null.");
        j.g(loadCallback, "LoadCallback cannot be null.");
        new ek(context, adUnitId).d(request.a(), loadCallback);
    }

    public void b(m m) {
        ek ad = this.a;
        // With no ek held, the call does nothing.
        if (ad != null) {
            ad.b(m);
        }
    }

    public void c(Activity activity, s listener) {
        ek ad = this.a;
        if (ad != null) {
            ad.c(activity, listener);
        }
    }
}
