/*
 * Holds the shared Firebase Remote Config instance and the parameter keys looked up in it. The ad
 * loaders here read their unit IDs under some of these keys, and they use a bundled string
 * resource when the value is empty.
 */
package com.melsarex.collographyfont.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AdsRemoteConfigSetting {

    public static FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public static String interstitialAdsPriority = "interstitial_ads_priority";
    public static String nativeAdsPriority = "native_ads_priority";

    public static String nativeAdsCustomPriority = "native_ads_custom_priority";

    public static String bannerType = "banner_type";

    /**
     * Keys are passed to Remote Config exactly as written, so each string must match its remote
     * parameter name character for character.
     */
    public static String homeNativeAdsVisibility = "home_native_ads_visibllity";

    public static String admobInterstitial = "admob_interestial";
    public static String admobBanner = "admob_banner";
    public static String admobNativeBanner = "admob_native_banner";

    public static String fbBanner = "fb_banner";
    public static String fbInterstitial = "fb_int";

    public static String fbNative = "fb_native";
    public static String fbNativeBanner = "fb_native_banner";

}
