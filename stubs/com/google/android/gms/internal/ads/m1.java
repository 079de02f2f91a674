/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the custom rendered ad load listener. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface m1 extends IInterface {
    void K2(h1 renderedAd);
}
