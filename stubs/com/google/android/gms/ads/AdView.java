/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the banner view, a plain view. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private g adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    /** No listener is set by the app, so there is nothing to report to. */
    public void loadAd(f request) {
    }
}
