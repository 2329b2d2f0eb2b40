/*
 * Keeps one AdMob interstitial in static fields and shows it on request. loadInterstitial creates
 * the ad and installs a listener that tracks adLoaded and reloads after a close, and isAdLoaded
 * asks the SDK directly. showAd swaps in its own listener and reports the end through adfinish.
 * All callers share this one static ad, so a load must come before showAd for anything to appear.
 */
package com.melsarex.collographyfont.ads.intertitialAds;

import android.content.Context;
import android.util.Log;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.MediationHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobIntdustrialAdLoader {
    /**
     * Set true by isAdLoaded once an ad is ready; nothing here sets it back to false.
     */
    public static boolean adReady;
    public static boolean adLoaded;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    public static adfinish callback;
    /**
     * Set when showAd found no ready ad; nothing here clears it.
     */
    public static boolean showFailed;


    public static void loadAd(Context context) {
        loadInterstitial(context);
    }

    public static boolean isAdLoaded(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            adReady = true;
            return true;
        } else {
            return false;
        }
    }

    public static void loadInterstitial(Context context) {
        try {
            // Each call replaces the previous interstitial, so an earlier ad that was loaded but
            // not shown is no longer reachable.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            String industrialUnitID;

            if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobInterstitial).equals("")) {
                industrialUnitID = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobInterstitial);
            } else {
                industrialUnitID = context.getString(R.string.admob_interstitial);
            }
            interstitialAd.setAdUnitId(industrialUnitID);
            interstitialAd.loadAd(MediationHelper.createAdRequest(MediationHelper.interstitialType));

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    adLoaded = false;
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                // Requests the next ad as soon as this one closes, but only while this listener is
                // still installed.
                @Override
                public void onAdClosed() {
                    loadInterstitial(context);

                }
            });
        } catch (OutOfMemoryError e) {

        }
    }

    public static void showAd(Context context, adfinish callback) {
        AdmobIntdustrialAdLoader.callback = callback;
        Log.w("msg", "showAd ");
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Replaces the loading listener, so closing an ad shown here only runs the callback,
            // and no new ad is requested until loadAd is called again.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdmobIntdustrialAdLoader.callback.onFinish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdmobIntdustrialAdLoader.callback.onFinish();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdmobIntdustrialAdLoader.callback.onFinish();
                }
            });
            interstitialAd.show();
        } else {

            showFailed = true;
            callback.onFinish();

        }

    }

    public interface adfinish {
        void onFinish();

    }
}
