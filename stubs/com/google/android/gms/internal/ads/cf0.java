/* Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad click handler. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface cf0 {
    void a(boolean option, Context targetContext);
}
