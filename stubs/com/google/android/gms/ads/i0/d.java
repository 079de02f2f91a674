/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the rewarded ad load callback. */
package com.google.android.gms.ads.i0;

import com.google.android.gms.ads.o;

public abstract class d {
    public void a(o error) {
    }

    public void b(b_2 ad) {
    }
}
