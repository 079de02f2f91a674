/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a task run on a web view. */
package com.google.android.gms.internal.ads;

public interface wl {
    void a(xt target);
}
