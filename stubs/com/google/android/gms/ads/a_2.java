/* Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad error. */
package com.google.android.gms.ads;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
