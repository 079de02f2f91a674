/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a web view listener. */
package com.google.android.gms.internal.ads;

public class k11 {
    public k11(pn0 monitor, es webView) {
    }
}
