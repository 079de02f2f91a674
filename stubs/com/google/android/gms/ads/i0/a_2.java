/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a reward item. */
package com.google.android.gms.ads.i0;

public class a_2 {
}
