/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the remote side of h1. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class j1 implements h1 {
    private final IBinder binder;

    public j1(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
