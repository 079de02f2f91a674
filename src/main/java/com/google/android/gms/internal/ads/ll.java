/*
 * Stores a string and hands it to each target it is applied to through M7.
 */
package com.google.android.gms.internal.ads;

final class ll implements wl {
    private final String a;

    ll(String url) {
        this.a = url;
    }

    @Override // com.google.android.gms.internal.ads.wl
    public final void a(xt target) {
        target.M7(this.a);
    }
}
