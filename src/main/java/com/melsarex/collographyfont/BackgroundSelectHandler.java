/*
 * Turns a tap in the background list into a bitmap on the activity's cardImage, or into a picker
 * request whose result the activity handles. Taps on server entries go through a cache check on
 * local storage: a missing file is downloaded behind a spinner, and a present file is decoded at
 * once. After a download completes, the image is set only once an interstitial ad has closed, or
 * straight away when no ad is ready. Every tap also advances the static DownloadCache.actionCount
 * that the other select listeners share, and each tap except the picker one also advances
 * CreatImage.counter.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.DownloadCallback;
import unnamed.DownloadError;
import unnamed.DownloadPriority;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

/**
 * Handles taps in the background list. Position 0 opens the system image picker, positions 1 to 5
 * read the bundled "bg/" assets or the downloaded files among them, and 6 upward download from the
 * server into the background folder and reuse that file afterwards.
 */
public final class BackgroundSelectHandler implements ItemSelectListener{
    /**
     * The CreatImage this handler serves: it is the Context for dialogs, toasts and the picker
     * intent, and its cardImage receives every chosen bitmap.
     */
    final CreatImage activity;
    /**
     * Holds only the dialog from the latest download start, because each start creates a new one;
     * dismissProgress closes this one.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned on each completed download and read only for the interstitial priority setting.
     */
    private FirebaseRemoteConfig remoteConfig;

    public BackgroundSelectHandler(CreatImage activity) {
        this.activity = activity;
    }
    /**
     * Called only before a download starts, so an already cached file is shown even when offline;
     * it returns false when there is no active network.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }
    @Override
    public final void onItemSelected(int INDEX)
    {
        Log.w("msg", "code 8 CreatImage.counter " + CreatImage.counter);
        // index 0 opens the gallery picker, then bundled backgrounds, then downloadable ones
        if (INDEX == 0) {

            // The picker tap counts toward the shared 25-tap cycle, but unlike the other branches
            // it leaves CreatImage.counter unchanged.
            DownloadCache.actionCount++;
            if (DownloadCache.actionCount == 25) {
                this.activity.resetAdCounter();
                DownloadCache.actionCount = 0;
            }
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            this.activity.startActivityForResult(intent, 1);
        }
        else if (INDEX >= 6) {
            CreatImage.counter=CreatImage.counter+1;
            DownloadCache.actionCount++;
            if (DownloadCache.actionCount == 25) {
                this.activity.resetAdCounter();
                DownloadCache.actionCount = 0;
            }
            // The log already calls get(INDEX) outside any try, so cachedItems must hold an entry
            // for every downloadable position, or IndexOutOfBoundsException is thrown here.
            Log.w("msg", "cachedItems.size() " + DownloadCache.cachedItems.size()+"-"+INDEX+"-"+DownloadCache.cachedItems.get(INDEX));
            // Makes sure the storage root exists before a file under it is looked up or written.
            File file = new File(RetroClient.storagePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String imageUrl = String.valueOf(DownloadCache.cachedItems.get(INDEX));
            // The local name is the last path segment of the server path: "/files/bg/sky.png"
            // gives "sky.png", and a path with no slash gives lastIndexOf -1, so the whole string
            // is used.
            String filename = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            // The folder is built by plain string concatenation, so storagePath and backgroundPath
            // must carry their own separators; this is the same directory and name the download
            // writes to.
            File galleryBackground = new File(RetroClient.storagePath + RetroClient.backgroundPath, filename);
            // File existence is the only cache test, so a present file is shown with no network
            // check, no dialog and no ad.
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
                    // cachedItems holds paths relative to the host, and the full URL is protocol +
                    // host + path; the file lands at exactly the path checked above, so the next
                    // tap on this entry takes the cached branch. The empty progress listener means
                    // the spinner shows no percentage.
                    DownloadRequest.download(RetroClient.protocol + RetroClient.host + imageUrl, RetroClient.storagePath + RetroClient.backgroundPath, filename).setTag("downloadTest").setPriority(DownloadPriority.IMMEDIATE).build().setProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                        }
                    }).start(new DownloadCallback() {
                        @Override
                        public void onComplete() {
                            // The dialog closes before any ad is shown, so it never sits over the
                            // ad.
                            dismissProgress();
                            try {
                                remoteConfig = FirebaseRemoteConfig.getInstance();
                                // Only the remote value "ADMOB" tries AdMob first; any other value
                                // tries the Facebook loader first. Either way it falls back to the
                                // other network, and then to showing the image directly.
                                if (remoteConfig.getString(AdsRemoteConfigSetting.interstitialAdsPriority).equals("ADMOB")) {
                                    if (AdmobIntdustrialAdLoader.isAdLoaded(activity)) {
                                        AdmobIntdustrialAdLoader.showAd(activity, new AdmobIntdustrialAdLoader.adfinish() {
                                            @Override
                                            public void onFinish() {
                                                // The next interstitial starts loading before the
                                                // image is decoded, and the image appears only after
                                                // the ad has closed.
                                                AdmobIntdustrialAdLoader.loadAd(activity);

                                                // BitmapFactory.decodeFile returns null for an
                                                // unreadable file, and setImageBitmap(null) then
                                                // clears the card image.
                                                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                                                activity.cardImage.setImageBitmap(myBitmap);
                                            }
                                        });
                                    } else if (FbIndustrialAdLoaded.isReadyToShowAd(activity)) {
                                        FbIndustrialAdLoaded.showAd( activity, new FbIndustrialAdLoaded.adfinish() {
                                            @Override
                                            public void onFinish() {
                                                // Exceptions from reloading the ad or decoding are
                                                // caught here without a log, and the card image
                                                // keeps its previous content.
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
                                        // No ad is ready from either network, so the downloaded
                                        // file is shown at once.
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
                                // An exception from remote config or an ad call lands here and is
                                // logged; the card image is then left unchanged.
                                Log.d("Exeption Main bg", e.toString());
                            }
                        }

                        @Override
                        public void onError(DownloadError downloadError) {
                            // A failed download only closes the dialog; there is no message and
                            // the card image stays as it was.
                            dismissProgress();
                        }
                    });
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT; nothing is downloaded or shown.
                    Toast.makeText(this.activity, "No Internet Connection", 0).show();
                }
            } else {
                try {
                    // The cached branch decodes the stored file directly.
                    Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(galleryBackground));
                    this.activity.cardImage.setImageBitmap(myBitmap);
                } catch (Exception e2) {
                    Log.d("Exeption Main bg", e2.toString());
                }
            }
        }
        else {
            // Bundled picks advance both counters, exactly as the download branch does.
            CreatImage.counter=CreatImage.counter+1;
            DownloadCache.actionCount++;
            if (DownloadCache.actionCount == 25) {
                this.activity.resetAdCounter();
                DownloadCache.actionCount = 0;
            }
            // backgroundItems is shifted by one because position 0 is the picker, so position 1
            // reads backgroundItems[0] and position 5 reads backgroundItems[4].
            Log.w("msg", "backgroundItems.size() " + DownloadCache.backgroundItems.size()+"-"+INDEX+"-"+DownloadCache.backgroundItems.get(INDEX - 1));
            try {
                Bitmap bit;
                // DownloadCache.open supplies the stream, and try-with-resources closes it before
                // the bitmap is re-encoded.
                try (InputStream stream = DownloadCache.open(this.activity.appContext, "bg/" + DownloadCache.backgroundItems.get(INDEX - 1))) {
                    bit = BitmapFactory.decodeStream(stream);
                }
                // The decoded bitmap is re-encoded to PNG in memory (PNG ignores the quality of
                // 100) and decoded again, so cardImage receives that second bitmap. A null first
                // decode makes compress throw, and the catch below logs it.
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.PNG, 100, bs);
                Bitmap decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bs.toByteArray()));
                this.activity.cardImage.setImageBitmap(decoded);
            } catch (Exception e) {
                Log.d("Exeption Main bg", e.toString());
            }
        }
    }
    /**
     * Null-safe, so it can run from either download callback even if no dialog was ever created.
     */
    public void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
