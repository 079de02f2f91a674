/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the base of its binder stubs. */
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class sf2 extends Binder implements IInterface {
    protected sf2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected abstract boolean l8(int code, Parcel data, Parcel reply, int flags);
}
