/*
 * Requests one AdMob native ad and keeps the result in static fields that any caller can read.
 * load starts the request through loadAd3, which picks an ad unit ID and builds an AdLoader. The
 * AdLoader's listeners set loaded and nativeAd and then notify the stored callback. isLoaded
 * reports either the success flag or a held ad.
 */
package com.melsarex.collographyfont.ads.nativeAds.ADMob.Medium;

import android.content.Context;
import android.util.Log;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.MediationHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MediumNativeAdLoader {
    public static boolean loaded = false;
    public static UnifiedNativeAd nativeAd;
    public static adCallback callback;

    public static void load(Context context, adCallback callback) {
        loadAd3(context);
        // The listeners read this static field when they fire, not when the loader is built, so
        // they call whichever callback was stored last.
        MediumNativeAdLoader.callback = callback;
    }

    public static void loadAd3(Context context) {
        String universalAdId;
        // A non-empty remote-config value overrides the ad unit ID bundled in the string
        // resources.
        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobNativeBanner).equals("")) {
            universalAdId = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobNativeBanner);
        } else {
            universalAdId = context.getString(R.string.admob_native_banner);
        }
        AdLoader adLoader = new AdLoader.Builder(context, universalAdId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.w("msg", "Adloaded=== ");
                        loaded = true;
                        nativeAd = unifiedNativeAd;
                        MediumNativeAdLoader.callback.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loaded = false;
                        callback.onAdFailed();
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(MediationHelper.createAdRequest(MediationHelper.nativeType));
    }

    public static boolean isLoaded() {
        // A failure clears the flag but leaves any earlier ad in nativeAd, so this can still
        // return true after a failed reload.
        return loaded || nativeAd != null;
    }

    public interface adCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
