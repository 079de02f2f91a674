/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the initialisation listener. */
package com.google.android.gms.ads.c0;

public interface c_2 {
    void a(b_2 status);
}
