/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a custom rendered ad. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface h1 extends IInterface {
}
