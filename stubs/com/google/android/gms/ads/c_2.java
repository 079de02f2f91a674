/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the ad listener. */
package com.google.android.gms.ads;

public abstract class c_2 {
}
