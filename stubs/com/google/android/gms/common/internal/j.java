/* Stand-in for the Google Mobile Ads SDK, which no registry serves: argument checks. */
package com.google.android.gms.common.internal;

public final class j {
    public static <T> T g(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
