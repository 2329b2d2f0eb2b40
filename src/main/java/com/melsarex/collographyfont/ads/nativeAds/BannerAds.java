/*
 * Loads banner ads into fixed containers in an activity's layout: an AdMob banner into the
 * admob_banner FrameLayout and a Facebook banner into the fb_banner LinearLayout. Each loader
 * takes the unit ID from Remote Config or the bundled resource and adds a new ad view to its
 * container. It then shows or hides the container depending on the load result. A Facebook banner
 * error hides its container and falls back to an AdMob banner, while an AdMob failure only hides
 * its container.
 */
package com.melsarex.collographyfont.ads.nativeAds;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds {
    /**
     * The activity's layout must contain a FrameLayout with ID admob_banner, and each call adds
     * another AdView to it.
     */
    public static void loadAdmobBanner(Activity context ) {

        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        String bannerUnitID;
        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobBanner).equals("")) {
            bannerUnitID = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.admobBanner);
        } else {
            bannerUnitID = context.getString(R.string.admob_banner);
        }
        adView.setAdUnitId(bannerUnitID);
        final FrameLayout frameLayout = (FrameLayout) context.findViewById(R.id.admob_banner);
        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Both the container and the ad view are made visible, since they start hidden or
                // were hidden by an earlier failure.
                frameLayout.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.w("msg", "onAdFailedToLoad== " + i);
                // Failure hides the slot so no empty banner space remains; no other network is
                // tried from here.
                adView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public static void loadFbBanner(final Activity context) {
        String bannerUnitID;

        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbBanner).equals("")) {
            bannerUnitID = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbBanner);
        } else {
            bannerUnitID = context.getString(R.string.fb_banner);
        }
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, bannerUnitID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The activity's layout must contain a LinearLayout with ID fb_banner, and each call adds
        // another Facebook AdView to it.
        final LinearLayout linearLayout = (LinearLayout) context.findViewById(R.id.fb_banner);
        linearLayout.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Hides the empty Facebook container and loads an AdMob banner into its own
                // container instead, so one failed Facebook load leads to exactly one AdMob
                // attempt.
                linearLayout.setVisibility(View.GONE);
                loadAdmobBanner(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });


        // The listener was attached before loadAd, so it is in place when the result arrives.
        adView.loadAd();

    }

}
