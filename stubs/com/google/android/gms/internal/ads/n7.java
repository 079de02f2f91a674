/* Stand-in for the Google Mobile Ads SDK, which no registry serves: web view helpers. */
package com.google.android.gms.internal.ads;

public final class n7 {
    public static void b(es webView, Object info) {
    }
}
