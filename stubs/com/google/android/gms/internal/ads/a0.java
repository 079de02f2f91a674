/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a setting with its default. */
package com.google.android.gms.internal.ads;

public class a0<T> {
    final T value;

    public a0(T value) {
        this.value = value;
    }
}
