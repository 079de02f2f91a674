/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the state behind an ad view. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

public class zy2 {
    private c_2 listener;
    private g adSize;
    private String adUnitId;

    public c_2 b() {
        return listener;
    }

    public g c() {
        return adSize;
    }

    public String e() {
        return adUnitId;
    }

    public void m(c_2 listener) {
        this.listener = listener;
    }

    public void n(g adSize) {
        this.adSize = adSize;
    }

    public void o(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
