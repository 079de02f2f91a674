/*
 * Deprecated callback contract of eight void notifications, including rewarded-video completion
 * and an error code.
 */
package com.google.android.gms.ads.h0;

@Deprecated
public interface d {
    void C0();

    void E0();

    void G0();

    void I();

    void L0();

    void M0(b_2 item);

    void onRewardedVideoCompleted();

    void u0(int errorCode);
}
