/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the settings. */
package com.google.android.gms.internal.ads;

public final class p0 {
    public static final a0<Boolean> p0 = new a0<>(false);
}
