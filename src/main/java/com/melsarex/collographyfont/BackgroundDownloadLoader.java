/*
 * Applies a texture to the active TextArt when an item is picked from the texture list, drawing
 * the bitmap through a BitmapShader repeated in both directions. Low positions load bundled images
 * through DownloadCache.open. Higher positions hold server paths: the file is used from local
 * storage when already saved, and otherwise fetched while a spinner dialog shows. After a finished
 * download, a remote-config value picks whether AdMob or Facebook interstitials are tried first,
 * and the texture is applied once any shown ad closes. Every pick bumps CreatImage.counter and the
 * static DownloadCache.actionCount shared with the font and stroke loaders.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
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
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.DownloadCallback;
import unnamed.DownloadError;
import unnamed.DownloadPriority;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

public final class BackgroundDownloadLoader implements ItemSelectListener {
    final CreatImage owner;
    /**
     * Raw list of picked entries, read through String.valueOf, so any element type yields a path
     * string.
     */
    final ArrayList items;

    public BackgroundDownloadLoader(CreatImage creatImage, ArrayList downloadList) {
        owner = creatImage;
        items = downloadList;
    }

    /**
     * Replaced by each download and kept so the download callbacks can close it through
     * dismissProgress.
     */
    ProgressDialog progressDialog;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * True only when an active network exists and reports itself connected; a missing network info
     * gives false.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onItemSelected(int position) {
        Log.w("msg", "code 7 CreatImage.counter " + CreatImage.counter);
        // Positions 0 to 4 take the bundled branch at the end of the method; 5 and up are remote
        // paths.
        if (position >= 5) {
            CreatImage.counter++;
            // Pre-increment makes the 25th counted pick reset the owner's ad counter and restart
            // the count at 0; picks in the other loaders add to the same count.
            if (++DownloadCache.actionCount == 25) {
                owner.resetAdCounter();
                DownloadCache.actionCount = 0;
            }
            Log.w("msg", "items.size() " + items.size() + "-" + position + "-" + items.get(position));
            File file = new File(RetroClient.storagePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = String.valueOf(items.get(position));
            // Keeps the part after the last slash, so "bg/wood.png" gives "wood.png"; with no
            // slash, lastIndexOf is -1 and the whole path is kept.
            String fileName = path.substring(path.lastIndexOf("/") + 1);

            // The file name alone decides whether a local copy exists, so two server paths ending
            // in the same name share one local file.
            final File targetFile = new File(RetroClient.storagePath + RetroClient.texturePath, fileName);

            final java.io.File absoluteFile = targetFile.getAbsoluteFile();
            if (absoluteFile.exists()) {
                try {
                    // Any failure here, including a ClassCastException when the active view is not
                    // a TextArt, is logged and the pick is dropped.
                    final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                    ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    return;
                } catch (Exception exception) {
                    Log.d("Exeption Main bg", exception.toString());
                    return;
                }
            } else if (isOnline(owner)) {
                // The dialog cannot be closed by touching outside it, so only dismissProgress
                // closes it.
                progressDialog = new ProgressDialog(owner);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.setTitle("Downloading Background");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
                // The URL keeps the full server path, while the saved file uses only its last
                // segment.
                String url = RetroClient.baseUrl + RetroClient.downloadPath + path;
                // The download is tagged downloadTest at immediate priority; the progress listener
                // is empty, so the spinner is the only feedback.
                DownloadRequest.download(url, RetroClient.storagePath + RetroClient.texturePath, fileName)
                        .setTag("downloadTest").setPriority(DownloadPriority.IMMEDIATE).build().setProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                    }
                }).start(new DownloadCallback() {
                    @Override
                    public void onComplete() {
                        // The spinner closes before any ad decision, so it is gone whether an ad
                        // shows or not.
                        dismissProgress();
                        try {
                            remoteConfig = FirebaseRemoteConfig.getInstance();
                            // The value "ADMOB" tries AdMob first and then Facebook; any other
                            // value tries Facebook first and then AdMob.
                            String InterstitialPriority = remoteConfig.getString(AdsRemoteConfigSetting.interstitialAdsPriority);
                            if (InterstitialPriority.equals("ADMOB")) {
                                if (AdmobIntdustrialAdLoader.isAdLoaded(owner)) {
                                    // The texture waits for onFinish, so it appears only after the
                                    // ad is done.
                                    AdmobIntdustrialAdLoader.showAd(owner, new AdmobIntdustrialAdLoader.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                // A new interstitial is requested before the texture
                                                // is applied, so the next ad can be ready.
                                                AdmobIntdustrialAdLoader.loadAd(owner);
                                                final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                                                ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else if (FbIndustrialAdLoaded.isReadyToShowAd(owner)) {
                                    // Used when no AdMob ad is loaded; onFinish follows the same
                                    // order.
                                    FbIndustrialAdLoaded.showAd(owner, new FbIndustrialAdLoaded.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                FbIndustrialAdLoaded.loadAd(owner);
                                                Log.w("msg", " onAdLoaded-----------------------");
                                                final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                                                ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else {
                                    // No ad is ready, so the downloaded texture is applied at
                                    // once.
                                    final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                                    ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

                                }

                            } else {
                                // Same three-way choice, with the two ad networks checked in
                                // reverse order.
                                if (FbIndustrialAdLoaded.isReadyToShowAd(owner)) {
                                    FbIndustrialAdLoaded.showAd(owner, new FbIndustrialAdLoaded.adfinish() {
                                        @Override
                                        public void onFinish() {
                                            try {
                                                FbIndustrialAdLoaded.loadAd(owner);
                                                Log.w("msg", " onAdLoaded-----------------------");
                                                final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                                                ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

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
                                                final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                                                ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                            } catch (Exception e) {
                                                Log.d("Exeption Main bg", e.toString());
                                            }
                                        }
                                    });
                                } else {
                                    final Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(targetFile));
                                    ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

                                }
                            }


                        } catch (Exception exception) {
                            // Failures in the ad checks or in decoding land here and are only
                            // logged.
                            Log.d("Exeption Main bg", exception.toString());
                        }
                    }

                    @Override
                    public void onError(DownloadError downloadError) {
                        // A failed download only closes the spinner; no texture changes and no
                        // message is shown.
                        dismissProgress();
                    }
                });
                return;
            } else {
                // When offline with no local copy, a toast is shown and nothing changes.
                Toast.makeText(owner, "No Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Bundled picks count toward the same counters as remote ones.
        CreatImage.counter++;
        if (++DownloadCache.actionCount == 25) {
            owner.resetAdCounter();
            DownloadCache.actionCount = 0;
        }
        try {
            // Items are downloaded files in imageDir or relative names under "textture/".
            final Bitmap bitmap;
            // Try-with-resources closes the stream once decoding ends, even if decoding throws.
            try (InputStream stream = DownloadCache.open(owner.getApplicationContext(), "textture/" + this.items.get(position))) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            ((TextArt) owner.activeTextView).setShadert(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } catch (Exception exception) {
            Log.d("Exeption Main bg", exception.toString());
        }

    }

    /**
     * The dialog exists only after a download has started, so an earlier call finds null and does
     * nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();

    }
}
