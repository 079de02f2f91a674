/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the mediation ad request. */
package com.google.android.gms.ads.mediation;

public interface e {
}
