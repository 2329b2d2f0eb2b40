/*
 * Puts a gradient on the activity's cardImage when an item in a list given at construction is
 * tapped. Positions 0 to 4 decode an asset under "gradient/" straight from the AssetManager, using
 * the position as the index with no shift. Positions 5 and up treat the entry as a server path:
 * the file named by its last segment is shown from the gradient folder, or downloaded there first
 * behind a spinner and shown after an interstitial ad if one is ready. Each tap advances
 * CreatImage.counter and the static DownloadCache.actionCount, which every 25th shared tap resets
 * along with the activity's ad counter.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.intertitialAds.AdmobIntdustrialAdLoader;
import com.melsarex.collographyfont.ads.intertitialAds.FbIndustrialAdLoaded;
import com.melsarex.collographyfont.retrofit.RetroClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.DownloadCallback;
import unnamed.DownloadError;
import unnamed.DownloadPriority;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

public final class GalleryBackgroundLoader implements ItemSelectListener{
    final CreatImage activity;
    /**
     * Raw list read by position: below 5 an entry is an asset file name under "gradient/", and
     * from 5 up it is a server path whose last segment names the local file.
     */
    final ArrayList imageNames;
    /**
     * Replaced on each download start; dismissProgress closes only the latest one.
     */
    ProgressDialog progressDialog;
    private FirebaseRemoteConfig remoteConfig;

    public GalleryBackgroundLoader(CreatImage activity, ArrayList imageNames) {
        this.activity = activity;
        this.imageNames = imageNames;
    }

    /**
     * Consulted only when the file is missing, so cached gradients still show when offline.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public final void onItemSelected(int INDEX) {
        Log.w("msg", "code 7 CreatImage.counter " + CreatImage.counter);
        // the first entries are bundled gradients, later ones are downloaded on demand
        if (INDEX >= 5) {
            CreatImage.counter=CreatImage.counter+1;
            DownloadCache.actionCount++;
            // DownloadCache.actionCount is static and shared with the other select listeners, so
            // every 25th selection across all of them resets the activity's ad counter and wraps
            // the count to 0. For example, after 24 earlier taps this one reaches 25, triggers the
            // reset and goes back to 0.
            if (DownloadCache.actionCount == 25) {
                this.activity.resetAdCounter();
                DownloadCache.actionCount = 0;
            }
            // An INDEX past the end of imageNames throws here, before any try block catches it.
            Log.w("msg", "imageNames.size() " + imageNames.size()+"-"+INDEX+"-"+imageNames.get(INDEX));
            File file = new File(RetroClient.storagePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String imageUrl = String.valueOf(imageNames.get(INDEX));
            // For example, "/img/g7.png" gives the local name "g7.png".
            String filename = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            // Gradients use their own folder, separate from backgrounds, so equal file names in
            // the two lists do not overwrite each other.
            File galleryBackground = new File(RetroClient.storagePath + RetroClient.gradientPath, filename);
            // The file's existence decides between download and direct display; nothing checks
            // whether a present file is complete.
            if (!galleryBackground.exists()) {
                if (isNetworkAvailable(this.activity)) {
                    progressDialog = new ProgressDialog(this.activity);

                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.setTitle("Downloading Background");
                        progressDialog.setMessage("Loading...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                    // The server path is appended to protocol + host, and the result is saved to
                    // the exact file checked above, so later taps skip the network.
                    DownloadRequest.download(RetroClient.protocol + RetroClient.host + imageUrl, RetroClient.storagePath + RetroClient.gradientPath, filename).setTag("downloadTest").setPriority(DownloadPriority.IMMEDIATE).build().setProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                        }
                    }).start(new DownloadCallback() {
                        @Override
                        public void onComplete() {
                            // The spinner closes before any ad is shown.
                            dismissProgress();
                            try {
                                remoteConfig = FirebaseRemoteConfig.getInstance();
                                // "ADMOB" puts AdMob first and any other value puts the Facebook
                                // loader first, each falling back to the other and then to no ad.
                                if (remoteConfig.getString(AdsRemoteConfigSetting.interstitialAdsPriority).equals("ADMOB")) {
                                    if (AdmobIntdustrialAdLoader.isAdLoaded(activity)) {
                                        AdmobIntdustrialAdLoader.showAd(activity, new AdmobIntdustrialAdLoader.adfinish() {
                                            @Override
                                            public void onFinish() {
                                                // The next ad is requested before the image is set,
                                                // so the image appears after this ad closes.
                                                AdmobIntdustrialAdLoader.loadAd(activity);

                                                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                                activity.cardImage.setImageBitmap(myBitmap);
                                            }
                                        });
                                    } else if (FbIndustrialAdLoaded.isReadyToShowAd(activity)) {
                                        FbIndustrialAdLoaded.showAd( activity, new FbIndustrialAdLoaded.adfinish() {
                                            @Override
                                            public void onFinish() {
                                                // Errors in this callback are caught silently, and
                                                // the card image keeps its previous content.
                                                try {
                                                    FbIndustrialAdLoaded.loadAd( activity);
                                                    Log.w("msg", " onAdLoaded-----------------------");
                                                    Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                                    activity.cardImage.setImageBitmap(myBitmap);
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    } else {
                                        // No ad is ready, so the gradient is shown at once.
                                        Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                        activity.cardImage.setImageBitmap(myBitmap);
                                    }
                                } else {
                                    if (FbIndustrialAdLoaded.isReadyToShowAd( activity)) {
                                        FbIndustrialAdLoaded.showAd( activity, new FbIndustrialAdLoaded.adfinish() {
                                            @Override
                                            public void onFinish() {
                                                try {

                                                    FbIndustrialAdLoaded.loadAd( activity);
                                                    Log.w("msg", " onAdLoaded-----------------------");
                                                    Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                                    activity.cardImage.setImageBitmap(myBitmap);
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    } else if (AdmobIntdustrialAdLoader.isAdLoaded(activity)) {
                                        AdmobIntdustrialAdLoader.showAd( activity, new AdmobIntdustrialAdLoader.adfinish() {
                                            @Override
                                            public void onFinish() {
                                                AdmobIntdustrialAdLoader.loadAd( activity);
                                                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                                activity.cardImage.setImageBitmap(myBitmap);
                                            }
                                        });
                                    } else {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                        activity.cardImage.setImageBitmap(myBitmap);
                                    }
                                }

                            } catch (Exception e) {
                                // Failures from remote config or the ad loaders are logged, and
                                // the image is not set.
                                Log.d("Exeption Main bg", e.toString());
                            }
                        }

                        @Override
                        public void onError(DownloadError downloadError) {
                            // Only the dialog closes; the card image is left unchanged.
                            dismissProgress();
                        }
                    });
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, "No Internet Connection", 0).show();
                }
            } else {
                try {
                    // The cached file is decoded and shown directly, with no ad.
                    Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                    this.activity.cardImage.setImageBitmap(myBitmap);
                } catch (Exception e2) {
                    Log.d("Exeption Main bg", e2.toString());
                }
            }
        } else {
            CreatImage.counter=CreatImage.counter+1;
            DownloadCache.actionCount++;
            if (DownloadCache.actionCount == 25) {
                this.activity.resetAdCounter();
                DownloadCache.actionCount = 0;
            }
            try {
                // Unlike the background handler, the index is used unshifted here and the decoded
                // bitmap is set without a re-encode.
                AssetManager assets = this.activity.appContext.getAssets();
                Log.d("imagename Main bg", (String) this.imageNames.get(INDEX));
                try (InputStream stream = assets.open("gradient/" + this.imageNames.get(INDEX))) {
                    Bitmap bit = BitmapFactory.decodeStream(stream);
                    this.activity.cardImage.setImageBitmap(bit);
                }
            } catch (Exception e) {
                // A missing asset, a bad index or a cast failure on the log line all land here,
                // because they happen inside this try; the image is left unchanged.
                Log.d("Exeption Main bg", e.toString());
            }
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
