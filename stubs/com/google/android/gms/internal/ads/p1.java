/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a custom tab opener. */
package com.google.android.gms.internal.ads;

public interface p1 {
    void a();

    void b();
}
