/* Stand-in for the Google Mobile Ads SDK, which no registry serves: its log. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class in {
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
