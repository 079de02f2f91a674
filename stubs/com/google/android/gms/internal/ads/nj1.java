/* Stand-in for the Google Mobile Ads SDK, which no registry serves: response info. */
package com.google.android.gms.internal.ads;

public class nj1 {
    public String a;
    public String b;
}
