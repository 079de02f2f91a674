/* Stand-in for the Audience Network SDK, which no registry serves: the base of native ads. */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }
}
