/*
 * Sets the typeface of the active TextArt when an item is picked from the font list. Positions
 * below 6 name font files in the app's assets under "fontfile/". From 6 on, items are server
 * paths: the font is loaded from storagePath plus fontFilePath when already saved, and otherwise
 * downloaded behind a spinner dialog. After a finished download, a remote-config value sets
 * whether AdMob or Facebook interstitials are tried first. The font is applied when a shown ad
 * closes, or at once when no ad is ready. Each pick also advances the DownloadCache.actionCount
 * shared with the other loaders.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.melsarex.collographyfont.TextCreation.TextArt;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.intertitialAds.AdmobIntdustrialAdLoader;
import com.melsarex.collographyfont.ads.intertitialAds.FbIndustrialAdLoaded;
import com.melsarex.collographyfont.retrofit.RetroClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.ArrayList;

import unnamed.DownloadCallback;
import unnamed.DownloadError;
import unnamed.DownloadPriority;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

public final class FontDownloadLoader implements ItemSelectListener {
    final CreatImage owner;
    /**
     * Raw list of entries, holding asset file names for low positions and server paths for higher
     * ones, read through String.valueOf.
     */
    final ArrayList items;

    public FontDownloadLoader(CreatImage creatImage, ArrayList downloadList) {
        owner = creatImage;
        items = downloadList;
    }

    /**
     * Replaced on each download and read by dismissProgress from the download callbacks.
     */
    ProgressDialog progressDialog;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * True only when an active network exists and is connected; no active network gives false.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onItemSelected(final int position) {
        // This runs before the position check, so every font pick counts; the 25th resets the
        // owner's ad counter and the count returns to 0. CreatImage.counter is not touched here,
        // unlike in the texture and stroke loaders.
        if (++DownloadCache.actionCount == 25) {
            owner.resetAdCounter();
            DownloadCache.actionCount = 0;
        }
        // The threshold is 6 here, one higher than the texture loader's 5.
        if (position >= 6) {
            Log.w("msg", "items.size() " + items.size() + "-" + position + "-" + items.get(position));
            // Only the storage root is created here; the path for the font file adds fontFilePath
            // to it.
            File file = new File(RetroClient.storagePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = String.valueOf(items.get(position));
            // The name after the last slash names the local file, so "fonts/Brush.ttf" gives
            // "Brush.ttf".
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            final File targetFile = new File(RetroClient.storagePath + RetroClient.fontFilePath, fileName);

            final java.io.File absoluteFile = targetFile.getAbsoluteFile();
            // A saved file is reused without network access; only its existence is checked, not
            // its contents.
            if (absoluteFile.exists()) {
                try {
                    TextArt textArt = (TextArt) owner.activeTextView;
                    // Any exception from reading the saved font, including a failed TextArt cast,
                    // is logged and the pick ends.
                    textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                    return;
                } catch (Exception exception) {
                    Log.d("Exeption Main bg", exception.toString());
                    return;
                }
            } else if (isOnline(owner)) {
                // Held in the field so the download callbacks can dismiss it; touching outside the
                // dialog does not close it.
                progressDialog = new ProgressDialog(owner);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.setTitle("Downloading Background");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
                // The full server path forms the URL, while only its last segment names the saved
                // file; the empty progress listener leaves the spinner as the only feedback.
                DownloadRequest.download(RetroClient.baseUrl + RetroClient.downloadPath + path, RetroClient.storagePath + RetroClient.fontFilePath, fileName)
                        .setTag("downloadTest").setPriority(DownloadPriority.IMMEDIATE).build().setProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                    }
                }).start(new DownloadCallback() {
                    @Override
                    public void onComplete() {
                        // Closes the spinner before any ad is considered.
                        dismissProgress();
                        try {
                            remoteConfig = FirebaseRemoteConfig.getInstance();
                            // Exactly "ADMOB" puts AdMob first; any other value puts Facebook
                            // first.
                            String InterstitialPriority = remoteConfig.getString(AdsRemoteConfigSetting.interstitialAdsPriority);
                            if (InterstitialPriority.equals("ADMOB")) {
                                if (AdmobIntdustrialAdLoader.isAdLoaded(owner)) {
                                    // The font is set inside onFinish, after the ad closes, and a
                                    // fresh ad is requested first.
                                    AdmobIntdustrialAdLoader.showAd(owner, new AdmobIntdustrialAdLoader.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                AdmobIntdustrialAdLoader.loadAd(owner);
                                                TextArt textArt = (TextArt) owner.activeTextView;
                                                textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else if (FbIndustrialAdLoaded.isReadyToShowAd(owner)) {
                                    // Reached when AdMob has no ad loaded; a ready Facebook ad
                                    // gates the font the same way.
                                    FbIndustrialAdLoaded.showAd(owner, new FbIndustrialAdLoaded.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                FbIndustrialAdLoaded.loadAd(owner);
                                                Log.w("msg", " onAdLoaded-----------------------");
                                                TextArt textArt = (TextArt) owner.activeTextView;
                                                textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else {

                                    // No ad is ready, so the font is applied straight away.
                                    TextArt textArt = (TextArt) owner.activeTextView;
                                    textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                                }

                            } else {
                                // Mirror of the branch above, with Facebook checked before AdMob.
                                if (FbIndustrialAdLoaded.isReadyToShowAd(owner)) {
                                    FbIndustrialAdLoaded.showAd(owner, new FbIndustrialAdLoaded.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                FbIndustrialAdLoaded.loadAd(owner);
                                                Log.w("msg", " onAdLoaded-----------------------");
                                                TextArt textArt = (TextArt) owner.activeTextView;
                                                textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else if (AdmobIntdustrialAdLoader.isAdLoaded(owner)) {
                                    AdmobIntdustrialAdLoader.showAd(owner, new AdmobIntdustrialAdLoader.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                AdmobIntdustrialAdLoader.loadAd(owner);
                                                TextArt textArt = (TextArt) owner.activeTextView;
                                                textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else {

                                    TextArt textArt = (TextArt) owner.activeTextView;
                                    textArt.setFont(Typeface.createFromFile(String.valueOf(targetFile)));
                                }
                            }


                        } catch (Exception exception) {
                            // Errors in the ad checks or in font loading are only logged.
                            Log.d("Exeption Main bg", exception.toString());
                        }
                    }

                    @Override
                    public void onError(DownloadError downloadError) {
                        // On a failed download only the spinner closes; the font stays unchanged
                        // and no message is shown.
                        dismissProgress();
                    }
                });
                return;
            } else {
                // When offline and the font is not saved locally, the user sees a toast and the
                // font stays as it is.
                Toast.makeText(owner, "No Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Asset font failures are only logged.
        try {
            ((TextArt) owner.activeTextView).setFont(Typeface.createFromAsset(owner.getApplicationContext().getAssets(), "fontfile/" + this.items.get(position)));
        } catch (Exception e) {
            Log.d("Exeption Main bg", e.toString());
        }

    }

    /**
     * Does nothing until a download has created the dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();

    }
}
