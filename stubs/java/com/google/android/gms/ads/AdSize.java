/* Stand-in for the AdMob SDK (not rebuilt): it never fills and calls no listener back. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Has no 320x50 size.
     */
    public static final AdSize BANNER = new AdSize();
}
