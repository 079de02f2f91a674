/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a view monitor. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public class pn0 {
    public void b(Context context, View view) {
    }
}
