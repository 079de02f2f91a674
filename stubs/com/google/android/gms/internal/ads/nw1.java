/* Stand-in for the Google Mobile Ads SDK, which no registry serves: a future. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface nw1<V> extends Future<V> {
}
