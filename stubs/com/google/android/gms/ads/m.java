/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the full-screen content callback: a dismissed, b failed to show, c shown. */
package com.google.android.gms.ads;

public abstract class m {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
