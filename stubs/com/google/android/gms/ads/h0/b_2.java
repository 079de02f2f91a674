/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the deprecated reward item. */
package com.google.android.gms.ads.h0;

public interface b_2 {
}
