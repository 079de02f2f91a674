/* Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad component. */
package com.google.android.gms.internal.ads;

public interface mm0 {
    Object l();

    Overlay h();

    qe0 i();

    /** What h hands back. */
    interface Overlay {
        void d(es webView, boolean flag);
    }
}
