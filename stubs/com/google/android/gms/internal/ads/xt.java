/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a web view that loads a URL. */
package com.google.android.gms.internal.ads;

public interface xt {
    void M7(String url);
}
