/*
 * Loads one AdMob unified native ad into a static field and reports the outcome through a stored
 * adCallback. loadAd2 starts the request and stores the callback. On success the listener saves
 * the ad, sets adLoaded and calls onAdLoaded; on failure it clears adLoaded and calls onAdFailed.
 * isAdAvailable lets other code check whether an ad is on hand.
 */
package com.melsarex.collographyfont.ads.nativeAds.ADMob.Big;

import android.content.Context;
import android.util.Log;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.MediationHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class BigNativeAdLoader {

    public static UnifiedNativeAd nativeAd;
    public static boolean adLoaded;
    public static adCallback callback;

    public static void loadAd2(Context context, adCallback callback2) {
        requestNativeAd(context);
        // The callback is assigned after the request starts. The listeners read this static field
        // when they fire, not the argument.
        callback = callback2;
    }

    /**
     * When called directly rather than through loadAd2, results go to whatever callback was stored
     * last.
     */
    public static void requestNativeAd(Context context) {
        String nativeUnitID;
        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobNativeBanner).equals("")) {
            nativeUnitID = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobNativeBanner);
        } else {
            nativeUnitID = context.getString(R.string.admob_native_banner);
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, nativeUnitID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.w("msg", "Adloaded=== ");
                adLoaded = true;
                nativeAd = unifiedNativeAd;
                callback.onAdLoaded();
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoaded = false;
                callback.onAdFailed();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(MediationHelper.createAdRequest(MediationHelper.nativeType));
    }

    public static boolean isAdAvailable() {
        // nativeAd is never cleared on failure, so after one success and a later failure adLoaded
        // is false, yet this still returns true.
        return adLoaded || nativeAd != null;
    }

    public interface adCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
