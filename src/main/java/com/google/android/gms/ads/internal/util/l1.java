/*
 * When a() runs, this opens the stored Uri in a Custom Tab built on the host's session, then hands
 * the context back to the host as an Activity; b() does nothing.
 */
package com.google.android.gms.ads.internal.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

final class l1 implements com.google.android.gms.internal.ads.p1 {
    private final Context b;
    private final com.google.android.gms.internal.ads.q1 a;
    private final Uri c;

    l1(g1 utils, com.google.android.gms.internal.ads.q1 host, Context context, Uri uri) {
        this.a = host;
        this.b = context;
        this.c = uri;
    }

    @Override // com.google.android.gms.internal.ads.p1
    public final void a() {
        androidx.browser.customtabs.CustomTabsSession session = this.a.g();
        new androidx.browser.customtabs.CustomTabsIntent.Builder(session).build().launchUrl(this.b, this.c);
        // The cast requires the stored context to be an Activity; any other Context throws
        // ClassCastException here.
        this.a.d((Activity) this.b);
    }

    @Override // com.google.android.gms.internal.ads.p1
    public final void b() {
    }
}
