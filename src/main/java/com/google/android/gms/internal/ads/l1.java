/*
 * Binder stub for the IOnCustomRenderedAdLoadedListener descriptor. m8 turns an IBinder into an
 * m1: the local object in the same process, or an o1 proxy otherwise. l8 handles an incoming call
 * by wrapping the sent binder as an h1 and passing it to K2.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class l1 extends sf2 implements m1 {
    public l1() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    }

    public static m1 m8(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
        if (localInterface instanceof m1) {
            return (m1) localInterface;
        }
        return new o1(binder);
    }

    @Override // com.google.android.gms.internal.ads.sf2
    protected final boolean l8(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction code 1 is handled; any other code returns false, reporting it
        // unhandled.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        h1 renderedAd;
        if (binder == null) {
            renderedAd = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
            // Same local-or-proxy choice as m8, applied to the incoming rendered-ad binder.
            renderedAd = localInterface instanceof h1 ? (h1) localInterface : new j1(binder);
        }
        K2(renderedAd);
        // writeNoException must come first in the reply so the caller's readException sees
        // success.
        reply.writeNoException();
        return true;
    }
}
