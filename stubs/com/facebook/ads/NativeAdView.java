/* Stand-in for the Audience Network SDK, which no registry serves: the native ad's view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    /** A plain view that stands for the rendered ad. */
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
