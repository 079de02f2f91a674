/* Stand-in for the Google Mobile Ads SDK, which no registry serves: ad info. */
package com.google.android.gms.internal.ads;

public class fj1 {
    public nj1 r;
    public boolean J;
    public boolean K;
    public int L;
    public String A;
}
