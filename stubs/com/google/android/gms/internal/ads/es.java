/* Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad web view. */
package com.google.android.gms.internal.ads;

import android.view.View;

public interface es {
    boolean K();

    View getView();

    Client j0();

    void o0(String first, String second, String third);

    void v(boolean flag);

    /** What j0 hands back. */
    interface Client {
        void V(k11 listener);

        void u0(Object handler);
    }
}
