/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a web view that can't be made. */
package com.google.android.gms.internal.ads;

public class qs extends Exception {
}
