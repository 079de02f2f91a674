/* Stand-in for the Audience Network SDK, which no registry serves: a load config, built in place. */
package com.facebook.ads;

public class AdLoadConfig<L extends AdListener, C extends AdLoadConfig<L, C>> {
    L listener;

    @SuppressWarnings("unchecked")
    public C withAdListener(L listener) {
        this.listener = listener;
        return (C) this;
    }

    @SuppressWarnings("unchecked")
    public C build() {
        return (C) this;
    }
}
