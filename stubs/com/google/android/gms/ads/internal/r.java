/* Stand-in for the Google Mobile Ads SDK, which no registry serves: its singletons. */
package com.google.android.gms.ads.internal;

public final class r {
    public static void b() {
    }

    public static void c() {
    }
}
