/* Stand-in for the Audience Network SDK (not rebuilt): it never fills and calls no listener back. */
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        // Always empty here, unlike the SDK's error message.
        return "";
    }
}
