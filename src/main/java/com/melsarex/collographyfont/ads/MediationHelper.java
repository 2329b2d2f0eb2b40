/*
 * Builds the AdMob AdRequest that the interstitial and native loaders pass to load, with one
 * branch for each ad type string.
 */
package com.melsarex.collographyfont.ads;

import com.google.android.gms.ads.AdRequest;

public class MediationHelper {

    public static String interstitialType = "int";
    public static String bannerType = "banner";
    public static String nativeType = "native";
    public static String nativeBannerType = "native_banner";

    public static AdRequest createAdRequest(String adsType) {

        // String.matches treats the type as a regular expression, but these constants contain no
        // special characters, so the test works as whole-string equality. Every branch builds a
        // plain request with no extras, and a null type throws.
        if (adsType.matches(bannerType)) {
            return new AdRequest.Builder().build();
        } else if (adsType.matches(nativeBannerType)) {

            return new AdRequest.Builder().build();
        } else {
            return new AdRequest.Builder().build();
        }

    }

}
