/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the banner view, a plain view. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g adSize) {
    }

    /** No ad with no network, and the app sets no listener to tell. */
    public void loadAd(f request) {
    }
}
