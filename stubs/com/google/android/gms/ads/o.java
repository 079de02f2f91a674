/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a load error. */
package com.google.android.gms.ads;

public class o extends a_2 {
    public o(String message) {
        super(message);
    }
}
