/*
 * Opens an ad overlay showing a web view when a() is called. It takes the component from the
 * future passed in at construction and picks a web view: a freshly built one when the held view
 * reports K() and the p0.p0 setting is on, otherwise the held one. It then builds display settings
 * from option and the ad info flags and starts the overlay from the given context.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

final class l11 implements cf0 {
    private final zj1 c;
    private final fj1 e;
    private final nw1<mm0> f;
    private final es g;
    private final Context a;
    private final ln d;
    private final zm0 b;

    l11(Context context, zm0 webViewFactory, zj1 request, ln sdkInfo, fj1 adInfo, nw1<mm0> componentFuture, es webView) {
        this.a = context;
        this.b = webViewFactory;
        this.c = request;
        this.d = sdkInfo;
        this.e = adInfo;
        this.f = componentFuture;
        this.g = webView;
    }

    @Override // com.google.android.gms.internal.ads.cf0
    public final void a(boolean option, Context targetContext) {
        mm0 component = bw1.m(this.f);
        es webView;
        try {
            fj1 adInfo = this.e;
            // A new web view is built only when both checks pass; in every other case the web view
            // passed to the constructor is reused.
            if (this.g.K()) {
                a0<Boolean> setting = p0.p0;
                if (cw2.e().c(setting).booleanValue()) {
                    webView = this.b.c(this.c.e);
                    n7.b(webView, component.l());
                    pn0 monitor = new pn0();
                    monitor.b(this.a, webView.getView());
                    component.h().d(webView, true);
                    webView.j0().V(new k11(monitor, webView));
                    webView.j0().u0(n11.b(webView));
                    nj1 responseInfo = adInfo.r;
                    // The new web view gets responseInfo.b and .a, the same pair later put into
                    // the overlay parcel.
                    webView.o0(responseInfo.b, responseInfo.a, (String) null);
                } else {
                    webView = this.g;
                }
            } else {
                webView = this.g;
            }
        } catch (qs e) {
            // A qs thrown while building the new web view is logged with an empty message, and no
            // overlay is opened.
            in.c("", e);
            return;
        }
        webView.v(true);
        com.google.android.gms.ads.internal.r.c();
        boolean contextFlag = com.google.android.gms.ads.internal.util.g1.I(this.a);
        fj1 currentInfo = this.e;
        boolean firstOption = currentInfo.J;
        boolean secondOption = currentInfo.K;
        // Only option and the J and K flags of adInfo vary here; contextFlag comes from g1.I on
        // the stored context, and the remaining values are fixed.
        com.google.android.gms.ads.internal.k settings = new com.google.android.gms.ads.internal.k(false, contextFlag, false, 0.0f, -1, option, firstOption, secondOption);
        com.google.android.gms.ads.internal.r.b();
        qe0 overlayListener = component.i();
        fj1 overlayInfo = this.e;
        int mode = overlayInfo.L;
        ln sdkInfo = this.d;
        String extra = overlayInfo.A;
        nj1 overlayResponse = overlayInfo.r;
        // The overlay is started from targetContext, not from the stored context.
        com.google.android.gms.ads.internal.overlay.p.a(targetContext, new AdOverlayInfoParcel(null, overlayListener, null, webView, mode, sdkInfo, extra, settings, overlayResponse.b, overlayResponse.a), true);
    }
}
