/* Stand-in for the Google Mobile Ads SDK, which no registry serves: overlay settings. */
package com.google.android.gms.ads.internal;

public class k {
    public k(boolean a, boolean b, boolean c, float d, int e, boolean f, boolean g, boolean h) {
    }
}
