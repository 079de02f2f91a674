/* Stand-in for the Google Mobile Ads SDK, which no registry serves: utilities. */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class g1 {
    public static boolean I(Context context) {
        return false;
    }
}
