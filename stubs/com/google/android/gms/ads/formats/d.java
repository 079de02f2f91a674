/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the deprecated native ad options. */
package com.google.android.gms.ads.formats;

public class d {
}
