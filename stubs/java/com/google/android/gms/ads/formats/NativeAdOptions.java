/* Stand-in for the AdMob SDK (not rebuilt): it never fills and calls no listener back. */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
