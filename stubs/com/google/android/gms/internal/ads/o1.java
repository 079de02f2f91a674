/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the remote side of m1. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class o1 implements m1 {
    private final IBinder binder;

    public o1(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void K2(h1 renderedAd) {
    }
}
