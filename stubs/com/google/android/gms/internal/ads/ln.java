/* Stand-in for the Google Mobile Ads SDK, which no registry serves: SDK info. */
package com.google.android.gms.internal.ads;

public class ln {
}
