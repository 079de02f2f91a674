/* Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad request's spec. */
package com.google.android.gms.internal.ads;

public class zj1 {
    public Object e;
}
