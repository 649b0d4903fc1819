// Stand-in for the ad library's AdRequest: a request that keeps the network extras it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Class<?> adapterClass;
    private final Bundle extras;

    private AdRequest(Class<?> adapterClass, Bundle extras) {
        this.adapterClass = adapterClass;
        this.extras = extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return adapter == adapterClass ? extras : null;
    }

    public static class Builder {
        private Class<?> adapterClass;
        private Bundle extras;

        /**
         * Each call replaces the previous pair, while the library's builder keeps one bundle per
         * adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.adapterClass = adapterClass;
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adapterClass, extras);
        }
    }
}
