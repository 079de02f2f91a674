/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the overlay opener. */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public final class p {
    public static void a(Context context, AdOverlayInfoParcel info, boolean flag) {
    }
}
