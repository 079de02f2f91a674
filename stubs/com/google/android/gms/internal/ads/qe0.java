/* Stand-in for the Google Mobile Ads SDK, which no registry serves: an overlay listener. */
package com.google.android.gms.internal.ads;

public interface qe0 {
}
