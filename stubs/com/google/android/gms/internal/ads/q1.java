/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the custom tab host. */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsSession;

public interface q1 {
    CustomTabsSession g();

    void d(Activity activity);
}
