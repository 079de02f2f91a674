/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the initialisation status. */
package com.google.android.gms.ads.c0;

public interface b_2 {
}
