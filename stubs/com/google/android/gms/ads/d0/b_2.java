/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the interstitial load callback. */
package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.o;

public abstract class b_2 {
    public void a(o error) {
    }

    public void b(a_2 ad) {
    }
}
