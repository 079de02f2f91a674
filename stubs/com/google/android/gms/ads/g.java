/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the ad size. */
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    public static final g m = new g(320, 50);
    private final int width;
    private final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int d(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int b(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
