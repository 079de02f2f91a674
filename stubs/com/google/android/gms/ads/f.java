/* Stand-in for the Google Mobile Ads SDK, which no registry serves: the ad request. */
package com.google.android.gms.ads;

public class f {
    public f a() {
        return this;
    }

    public static class a_2 {
        public f d() {
            return new f();
        }
    }
}
