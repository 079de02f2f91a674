/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the web view factory. */
package com.google.android.gms.internal.ads;

public interface zm0 {
    es c(Object spec) throws qs;
}
