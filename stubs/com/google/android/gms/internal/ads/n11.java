/* Stand-in for the Google Mobile Ads SDK, which no registry serves: web view handlers. */
package com.google.android.gms.internal.ads;

public final class n11 {
    public static Object b(es webView) {
        return webView;
    }
}
