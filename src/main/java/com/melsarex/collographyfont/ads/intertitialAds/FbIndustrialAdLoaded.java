/*
 * Keeps one Facebook ads SDK interstitial in static fields and shows it with an adfinish callback.
 * requestAd creates the ad with a unit ID from Remote Config or the bundled resource, and attaches
 * a listener that only tracks adLoaded. The readiness checks ask the SDK through isAdLoaded
 * instead. isReadyToShowAd returns true for a ready ad; otherwise it starts a new request and
 * returns false, so a later call can succeed. showAd swaps in a listener that reports dismissal or
 * error through the stored callback.
 */
package com.melsarex.collographyfont.ads.intertitialAds;

import android.app.Activity;
import android.util.Log;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbIndustrialAdLoaded {
    public static InterstitialAd interstitialAd;
    /**
     * Written only by the listener from requestAd; isAdLoaded does not read it, and once
     * showLoadedAd replaces that listener it stops changing.
     */
    public static boolean adLoaded;
    public static adfinish callback;

    public static void loadAd(Activity context) {

        Log.w("msg", "loadAd-------------------------");
        requestAd(context);
    }

    public static boolean isAdLoaded(Activity activity) {

        Log.w("msg", "isAdLoaded-------------------------");
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Log.w("msg", "FbInterstitialAd-------------------------");
            return true;
        } else {
            return false;
        }
    }

    public static void showAd(Activity activity, adfinish callback) {
        // The callback is stored even when nothing is shown. With no loaded ad this method does
        // nothing and the callback is not called.
        FbIndustrialAdLoaded.callback = callback;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            showLoadedAd(activity);
        }
    }

    private static void showLoadedAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Log.w("msg", " CheckAlertDialogInt FbInterstitialAd-------------------------");
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.w("msg", " onError-----------------------" + adError.getErrorMessage());
                    callback.onFinish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                // The stored callback runs on dismissal or on error, so the caller resumes either
                // way; nothing here requests a replacement ad.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.w("msg", " onInterstitialDismissed-----------------------");
                    callback.onFinish();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            interstitialAd.show();
        } else {
            callback.onFinish();
        }
    }

    public static boolean isReadyToShowAd(Activity context) {
        Log.w("msg", " isreadytoShowAd-----------------------");
        context.getSharedPreferences("THEME_PREFS", Activity.MODE_PRIVATE);
        // A ready ad returns true with no new request. Otherwise a request starts and false is
        // returned: the first call gives false, and a call after onAdLoaded gives true.
        if (isAdLoaded(context)) {
            return true;
        } else {
            loadAd(context);
            return false;
        }
    }

    public static void requestAd(Activity context) {
        String industrialUnitID;

        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbInterstitial).equals("")) {
            industrialUnitID = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbInterstitial);
        } else {
            industrialUnitID = context.getString(R.string.fb_interstitial);
        }
        // Each call replaces the earlier ad, so calling isReadyToShowAd again while a load is
        // still pending starts that load over.
        interstitialAd = new InterstitialAd(context, industrialUnitID);
        interstitialAd.loadAd();

        // The listener is attached after loadAd is called; it only logs and tracks adLoaded and
        // never shows the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w("msg", "Fb_OnError_Sticker=" + adError.getErrorMessage());
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.w("msg", "Fb_OnAdLoaded=");
                adLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    public interface adfinish {
        void onFinish();

    }
}
