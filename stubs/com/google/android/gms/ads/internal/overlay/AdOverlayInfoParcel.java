/* Stand-in for the Google Mobile Ads SDK, which no registry serves: what an overlay shows. */
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.k;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.qe0;

public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(Object a, qe0 b, Object c, es d, int e, ln f, String g, k h, String i, String j) {
    }
}
