/* Stand-in for the Google Mobile Ads SDK, which no registry serves: futures. */
package com.google.android.gms.internal.ads;

public final class bw1 {
    public static <V> V m(nw1<V> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
