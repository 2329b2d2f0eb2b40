/* Stand-in for the AdMob SDK (not rebuilt): it never fills and calls no listener back. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
