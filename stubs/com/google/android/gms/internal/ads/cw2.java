/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the settings source: each setting keeps its default. */
package com.google.android.gms.internal.ads;

public final class cw2 {
    private static final cw2 INSTANCE = new cw2();

    public static cw2 e() {
        return INSTANCE;
    }

    public <T> T c(a0<T> setting) {
        return setting.value;
    }
}
