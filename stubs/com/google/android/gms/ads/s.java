/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the reward listener. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.i0.a_2;

public interface s {
    void a(a_2 reward);
}
