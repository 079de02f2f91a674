/* Stand-in for the Google Mobile Ads SDK, which no registry serves: native ad options. */
package com.google.android.gms.ads.e0;

public class a_2 {
}
