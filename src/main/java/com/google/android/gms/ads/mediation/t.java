/*
 * Extends e with four boolean queries, a string-to-Boolean map and two typed getters, one
 * deprecated.
 */
package com.google.android.gms.ads.mediation;

import java.util.Map;

public interface t extends e {
    boolean b();

    Map<String, Boolean> f();

    com.google.android.gms.ads.e0.a_2 g();

    @Deprecated
    com.google.android.gms.ads.formats.d h();

    boolean j();

    boolean k();

    boolean m();

}
