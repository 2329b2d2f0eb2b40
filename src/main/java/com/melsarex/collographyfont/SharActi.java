/*
 * Shows the image held in DownloadCache in a vignette view with intensity and feather sliders,
 * then saves the rendered view as a PNG under the public Pictures folder and can open a share
 * chooser. onCreate wires the tab toggles and seek listeners, which are separate classes given
 * this activity, and picks banner or native ads from remote config. The done button or the save
 * and share menu items may first show an interstitial, then check storage permission and start
 * SaveImageTask. Its onPreExecute shows a progress dialog, doInBackground renders and writes the
 * file, and onPostExecute dismisses the dialog, asks for a media scan and moves on to
 * SecondActivityLast. DownloadCache.actionCount is a counter shared by save, share and exit.
 */
package com.melsarex.collographyfont;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.intertitialAds.AdmobIntdustrialAdLoader;
import com.melsarex.collographyfont.ads.intertitialAds.FbIndustrialAdLoaded;
import com.melsarex.collographyfont.ads.nativeAds.ADMob.Big.BigNativeAdLoader;
import com.melsarex.collographyfont.ads.nativeAds.ADMob.Big.TemplateView;
import com.melsarex.collographyfont.ads.nativeAds.ADMob.Medium.MediumNativeAdLoader;
import com.melsarex.collographyfont.ads.nativeAds.BannerAds;
import com.melsarex.collographyfont.constants.Defaults;
import com.melsarex.collographyfont.vingentview.ImageViewVignette;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SharActi extends AppCompatActivity {
    RelativeLayout backButton;
    RelativeLayout homeButton;
    RelativeLayout doneButton;
    /**
     * Public so the seek-bar listeners and tab toggles, which receive this activity, can change
     * the vignette; SaveImageTask also renders this view to produce the saved image.
     */
    public ImageViewVignette vignetteImage;
    SeekBar intensitySeek;
    SeekBar fetherSeek;
    RelativeLayout intensityLayout;
    RelativeLayout fetherLayout;
    RelativeLayout colorLayout;
    /**
     * Public so the toggle listeners that hold this activity can show or hide the seek rows.
     */
    public RelativeLayout intensitySeekLayout;
    public RelativeLayout fetherSeekLayout;
    /**
     * Holds a value centred on zero, derived in onCreate from the vignette paint; the worked
     * example is there.
     */
    public int intensity;
    /**
     * Taken from DownloadCache.bitmap in onCreate; SaveImageTask later writes its rendered result
     * back to that cache.
     */
    Bitmap bitmap;
    /**
     * Timestamp name set by SaveImageTask on the background thread and read in onPostExecute; null
     * signals that the write failed.
     */
    String imageName;
    Context context;

    private FirebaseRemoteConfig remoteConfig;
    private NativeAdLayout bannerAdContainer;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout bannerAdView;
    /**
     * Replaced each time showExitDialog runs; onDestroy dismisses only the latest one.
     */
    AlertDialog exitDialog;
    private NativeAdLayout bigNativeAdContainer;
    private NativeAd nativeAd;
    TemplateView nativeAdTemplate;

    /**
     * Created lazily by SaveImageTask.onPreExecute and reused across saves; onDestroy dismisses
     * and clears it.
     */
    ProgressDialog progressDialog;

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's size. A view whose measured height
     * is zero or less is first measured and laid out at the origin with its measured size, so the
     * bitmap gets a size from measuring. A view that is already measured keeps its current bounds,
     * so the layout call does not move it.
     */
    public static Bitmap captureView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(-2, -2);
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            v.layout(0, 0, w, h);
            v.draw(new Canvas(b));
            return b;
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(new Canvas(b));
        return b;
    }

    @TargetApi(23)
    public boolean checkStoragePermission() {
        boolean isPermited = false;
        if (Build.VERSION.SDK_INT < 23) {
            Log.v("permission", "Permission is granted");
            return true;
        } else if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            Log.v("Permission", "Permission is granted");
            return true;
        } else {
            Log.v("permission", "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return isPermited;
        }
    }

    public final ProgressDialog createProgressDialog(Context context, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        // A colour value of 0 is fully transparent, so only the custom layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        try {
            // show() runs before setContentView so the dialog builds its default layout first and
            // the custom layout then replaces it. A BadTokenException, thrown when the activity
            // window is no longer valid, is swallowed so the caller still gets a dialog object.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressdialog);
        ((TextView) dialog.findViewById(R.id.txt_msg_progress)).setText(text);
        // The key listener is a separate class that receives this activity; which keys it handles
        // is decided there.
        dialog.setOnKeyListener(new ShareDialogKeyListener(this));
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // The system back key never finishes directly; the user has to confirm through the exit
        // dialog.
        showExitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before the activity goes away so their windows are not left
        // attached to it; clearing progressDialog makes the next onPreExecute build a fresh one.
        AlertDialog dialog = exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            this.progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);

        AdSettings.addTestDevice("");
        AudienceNetworkAds.initialize(SharActi.this);

        context = this;

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Hides the navigation bar in immersive mode for this window.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        nativeAdTemplate = (TemplateView) findViewById(R.id.admob_native_template_medium);

        // With AdMob native priority, bannerType chooses between an AdMob banner and a Facebook
        // banner through BannerAds; with any other priority it chooses between an AdMob medium
        // native ad and a Facebook native banner loaded here. The values are compared exactly, so
        // a missing or differently cased value takes the else branch.
        if (remoteConfig.getString(AdsRemoteConfigSetting.nativeAdsPriority).equals("ADMOB")) {
            if (remoteConfig.getString(AdsRemoteConfigSetting.bannerType).equals("BANNER")) {
                BannerAds.loadAdmobBanner(this);
            } else {
                BannerAds.loadFbBanner(this);
            }
        } else {
            if (remoteConfig.getString(AdsRemoteConfigSetting.bannerType).equals("BANNER")) {
                loadMediumNativeAd();
            } else {
                loadFbBannerAd();
            }
        }

        homeButton = (RelativeLayout) findViewById(R.id.home);
        // Finishes this screen and starts LaunchActivity.
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharActi.this.finish();
                Intent p = new Intent(SharActi.this, LaunchActivity.class);
                SharActi.this.startActivity(p);
            }
        });

        SeekBar seekBar = (SeekBar) findViewById(R.id.seek_intensity);
        this.intensitySeek = seekBar;
        seekBar.setMax(45);
        this.intensitySeek.setMax(20);

        SeekBar seekBar2 = (SeekBar) findViewById(R.id.seek_fether);
        this.fetherSeek = seekBar2;

        this.vignetteImage = (ImageViewVignette) findViewById(R.id.img_share_show);
        this.intensityLayout = (RelativeLayout) findViewById(R.id.rel_intensity);
        this.fetherLayout = (RelativeLayout) findViewById(R.id.rel_fether);
        this.colorLayout = (RelativeLayout) findViewById(R.id.rel_color);
        this.fetherSeekLayout = (RelativeLayout) findViewById(R.id.rel_fether_seek);
        this.intensitySeekLayout = (RelativeLayout) findViewById(R.id.rel_intensity_seek);
        // Reads the image that the previous screen placed in DownloadCache; the view draws it as
        // the base under the vignette.
        this.bitmap = DownloadCache.bitmap;
        this.vignetteImage.setImageBitmap(this.bitmap);

        // Turns the paint alpha (0..255) into a percentage, negates it when the paint colour has
        // any red, then maps -100..100 onto -50..50. For alpha 255 with no red: 255/2.55 = 100,
        // (100+100)/2 = 100, minus 50 gives 50; with red it is -100, 0/2 = 0, minus 50 gives -50.
        int my_intencity = (int) (((double) this.vignetteImage.vignettePaint.getAlpha()) / 2.55);
        if (Color.red(this.vignetteImage.vignettePaint.getColor()) != 0) {
            my_intencity = -my_intencity;
        }
        this.intensity = (my_intencity + 100) / 2;
        this.intensity -= 50;

        // The slider starts at 0 and the view's intensity is set to 0 to match, whatever the
        // view's own starting value is.
        this.intensitySeek.setProgress(0);
        // Feather is held as a fraction, so it is scaled by 100 and truncated for the slider; 0.5
        // shows as 50.
        this.fetherSeek.setProgress((int) (this.vignetteImage.vignetteFeather * 100.0f));
        this.vignetteImage.setVignetteIntensity(0);

        // Each tab's click behaviour lives in a listener class that receives this activity.
        this.intensityLayout.setOnClickListener(new ShareTopPanelToggle(this));

        this.fetherLayout.setOnClickListener(new ShareBottomPanelToggle(this));

        this.colorLayout.setOnClickListener(new ShareColorDialogOpener(this));
        this.intensitySeek.setOnSeekBarChangeListener(new VignetteIntensityListener(this));

        this.fetherSeek.setOnSeekBarChangeListener(new VignetteFeatherListener(this));
        this.backButton = (RelativeLayout) findViewById(R.id.btn_bck);
        // Finishes without the exit dialog, unlike the system back key.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });
        this.doneButton = (RelativeLayout) findViewById(R.id.done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.w("msg", "save");

                // With AdMob interstitial priority AdMob is tried first and then Facebook;
                // otherwise the order is reversed. When an ad is shown, the save runs from its
                // finish callback after that network's ad is reloaded for next time; when no ad is
                // ready the save starts at once.
                if (remoteConfig.getString(AdsRemoteConfigSetting.interstitialAdsPriority).equals("ADMOB")) {

                    if (AdmobIntdustrialAdLoader.isAdLoaded(SharActi.this)) {

                        AdmobIntdustrialAdLoader.showAd(SharActi.this, new AdmobIntdustrialAdLoader.adfinish() {
                            @Override
                            public void onFinish() {
                                AdmobIntdustrialAdLoader.loadAd(SharActi.this);
                                saveImage();
                            }
                        });

                    } else if (FbIndustrialAdLoaded.isReadyToShowAd(SharActi.this)) {

                        FbIndustrialAdLoaded.showAd(SharActi.this, new FbIndustrialAdLoaded.adfinish() {
                            @Override
                            public void onFinish() {
                                // An exception from the reload or the save is caught and dropped;
                                // if the reload throws, saveImage is not reached.
                                try {
                                    FbIndustrialAdLoaded.loadAd(SharActi.this);
                                    Log.w("msg", " onAdLoaded-----------------------");
                                    saveImage();
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        saveImage();
                    }

                } else {

                    if (FbIndustrialAdLoaded.isReadyToShowAd(SharActi.this)) {

                        FbIndustrialAdLoaded.showAd(SharActi.this, new FbIndustrialAdLoaded.adfinish() {
                            @Override
                            public void onFinish() {
                                try {
                                    FbIndustrialAdLoaded.loadAd(SharActi.this);
                                    Log.w("msg", " onAdLoaded-----------------------");
                                    saveImage();
                                } catch (Exception e) {
                                }
                            }
                        });

                    } else if (AdmobIntdustrialAdLoader.isAdLoaded(SharActi.this)) {

                        AdmobIntdustrialAdLoader.showAd(SharActi.this, new AdmobIntdustrialAdLoader.adfinish() {
                            @Override
                            public void onFinish() {
                                AdmobIntdustrialAdLoader.loadAd(SharActi.this);
                                saveImage();
                            }
                        });
                    } else {
                        saveImage();
                    }
                }
            }
        });
    }

    /**
     * DownloadCache.actionCount is shared with the menu actions and the exit dialog. Every 25th
     * counted action calls showInterstitialAd and resets it to 0. The check is an exact match, so
     * the reset must stay in every place that increments.
     */
    private void saveImage() {
        DownloadCache.actionCount++;
        if (DownloadCache.actionCount == 25) {
            showInterstitialAd();
            DownloadCache.actionCount = 0;
        }
        boolean isPermited = checkStoragePermission();
        // 0 marks a save without the share chooser; onPostExecute reads it after the task
        // finishes.
        saveAction = 0;
        if (isPermited) {
            new SaveImageTask(SharActi.this).execute();
        }
    }

    public final void showInterstitialAd() {
    }

    /**
     * 0 for save only, 1 for save then share chooser. Set just before each SaveImageTask starts
     * and read in onPostExecute, so a later save or share started while a task is running changes
     * what that task does at the end.
     */
    int saveAction;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pagermenu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and share go through the same counter and permission path and differ only in
        // saveAction.
        int increment = 1;
        boolean isPermited_saveIt = false;

        switch (item.getItemId()) {
            case R.id.action_save:
                DownloadCache.actionCount += increment;
                if (DownloadCache.actionCount == 25) {
                    showInterstitialAd();
                    DownloadCache.actionCount = 0;
                }
                isPermited_saveIt = checkStoragePermission();
                this.saveAction = 0;
                // Returning true still consumes the menu event when permission is missing.
                if (!isPermited_saveIt) {
                    return true;
                }
                new SaveImageTask(SharActi.this).execute();
                return true;
            case R.id.action_share:
                DownloadCache.actionCount += increment;
                if (DownloadCache.actionCount == 25) {
                    showInterstitialAd();
                    DownloadCache.actionCount = 0;
                }
                isPermited_saveIt = checkStoragePermission();
                this.saveAction = 1;
                if (!isPermited_saveIt) {
                    return true;
                }
                new SaveImageTask(SharActi.this).execute();
                return true;
            case R.id.action_rate:
                // Opens the store page for this app's own package through a plain VIEW intent, so
                // any app that handles the web address can take it.
                Intent gotomarket = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                gotomarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gotomarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gotomarket);
                return true;

        }
        // Items not handled above go to the framework default.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds a new exit dialog on every call, loads a big native ad into its template from the
     * network chosen by nativeAdsPriority, and shows it. Yes counts one action, only when
     * DownloadCache.enabled is set, and finishes the activity; No only dismisses the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogueLayout = getLayoutInflater().inflate(R.layout.dialog_exit, null);

        TemplateView templateView = dialogueLayout.findViewById(R.id.admob_native_template);
        if (remoteConfig.getString(AdsRemoteConfigSetting.nativeAdsPriority).equals("ADMOB")) {
            loadBigNativeAd(templateView);
        } else {
            loadFbBigAd(templateView);
        }

        TextView yes = dialogueLayout.findViewById(R.id.yes);
        TextView no = dialogueLayout.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (DownloadCache.enabled) {
                    DownloadCache.actionCount += 1;
                    if (DownloadCache.actionCount == 25) {
                        showInterstitialAd();
                        DownloadCache.actionCount = 0;
                    }
                }
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
            }
        });
        builder.setView(dialogueLayout);
        exitDialog = builder.create();
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.w("msg", "setOnDismissListener onDismiss");
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.w("msg", "setOnDismissListener onDismiss");
            }
        });
        exitDialog.show();
    }

    /**
     * Shows the AdMob ad only if the loader reports one available. On failure the template is
     * hidden and the Facebook native ad is tried, and that ad's error handler calls back here, so
     * failures keep switching between the two networks.
     */
    private void loadBigNativeAd(TemplateView templateView) {
        BigNativeAdLoader.loadAd2(SharActi.this, new BigNativeAdLoader.adCallback() {
            @Override
            public void onAdLoaded() {
                if (BigNativeAdLoader.isAdAvailable()) {
                    templateView.setNativeAd(BigNativeAdLoader.nativeAd);
                    templateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed() {
                templateView.setVisibility(View.GONE);
                loadFbBigAd(templateView);
            }
        });
    }

    /**
     * Fills the medium template only when the loader reports an ad; on failure it hides the
     * template and tries the Facebook native banner, whose error handler calls back into this
     * method.
     */
    private void loadMediumNativeAd() {
        MediumNativeAdLoader.load(SharActi.this, new MediumNativeAdLoader.adCallback() {
            @Override
            public void onAdLoaded() {
                if (MediumNativeAdLoader.isLoaded()) {
                    nativeAdTemplate.setNativeAd(MediumNativeAdLoader.nativeAd);
                    nativeAdTemplate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed() {
                nativeAdTemplate.setVisibility(View.GONE);
                loadFbBannerAd();
            }
        });
    }

    private void loadFbBannerAd() {
        String id;
        // A non-empty remote-config placement id is used; an empty one falls back to the id in
        // string resources.
        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbNativeBanner).equals("")) {
            id = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbNativeBanner);
        } else {
            id = getString(R.string.fb_native_banner);
        }
        // The field is replaced on each load, and onAdLoaded compares the callback's ad against
        // it.
        nativeBannerAd = new NativeBannerAd(this, id);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadMediumNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from an ad object that is no longer the current one, such as
                // after a newer load replaced the field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        nativeBannerAd.loadAd();
    }

    private void populateBannerAd(NativeBannerAd ad) {
        // Removes any earlier registration of this ad before its views are registered again below.
        ad.unregisterView();
        bannerAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        bannerAdContainer.setVisibility(View.VISIBLE);

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the returned root is the LinearLayout itself, which
        // is then added to the container explicitly.
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, bannerAdContainer, false);
        bannerAdContainer.addView(bannerAdView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        // The options view goes in at index 0 after the container is cleared, so the choices
        // container holds only this view.
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, bannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // The button stays in the layout but becomes invisible when the ad has no call to action,
        // which keeps the row's spacing.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action respond to clicks; the icon view is passed separately
        // for the SDK to fill.
        ad.registerViewForInteraction(bannerAdView, nativeAdIconView, clickableViews);

    }

    /**
     * Uses the same id rule as loadFbBannerAd, with its own remote key and resource; on error it
     * falls back to AdMob with the same template.
     */
    private void loadFbBigAd(TemplateView templateView) {
        String id;
        if (!AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbNative).equals("")) {
            id = AdsRemoteConfigSetting.remoteConfig.getString(AdsRemoteConfigSetting.fbNative);
        } else {
            id = getString(R.string.fb_big_native_banner);
        }

        nativeAd = new NativeAd(this, id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading in the background
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadBigNativeAd(templateView);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same identity check as the banner: callbacks from a replaced ad object are
                // ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                populateBigAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // load the ad
        nativeAd.loadAd();
    }

    /**
     * Fills the big Facebook container found in the activity layout. The choices container is
     * looked up on the activity, not on adView, so it resolves to the first view with that id in
     * the activity's view hierarchy.
     */
    private void populateBigAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        bigNativeAdContainer = (NativeAdLayout) findViewById(R.id.fb_native_template_big);
        bigNativeAdContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_bigmedium_native, bigNativeAdContainer, false);
        bigNativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, bigNativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media and icon views are passed separately so the SDK draws into them; only the
        // title and the call-to-action respond to clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Inner class, so it reaches the activity's fields both directly and through sharActi; every
     * construction here passes the same enclosing instance.
     */
    final class SaveImageTask extends AsyncTask<Void, Void, Void> {

        final SharActi sharActi;

        public SaveImageTask(SharActi sharActi) {
            this.sharActi = sharActi;

        }

        @Override
        protected Void doInBackground(Void[] params) {
            // Runs on the background thread; only the file work happens here, and every UI change
            // waits for onPostExecute.
            saveBitmapToFile();
            return null;
        }

        private void saveBitmapToFile() {

            File imageFile;

            // Renders the vignette view, so the saved image includes the current effect rather
            // than only the base bitmap.
            Bitmap bitmap = captureView(SharActi.this.vignetteImage);
            // The name has one-second resolution: eight date digits, an underscore and six time
            // digits. Two saves in the same second target the same file; createNewFile then leaves
            // it and the stream overwrites it.
            sharActi.imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The rendered result replaces the cached bitmap for later screens.
            DownloadCache.bitmap = bitmap;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect; the whole image is
            // encoded into memory before any file is opened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + Defaults.folderName);
            // The mkdirs result is not checked; a folder that could not be made shows up as an
            // IOException below.
            folder.mkdirs();
            imageFile = new File(folder, sharActi.imageName + ".png");
            try {
                imageFile.createNewFile();
                // try-with-resources closes the stream even when the write throws.
                try (FileOutputStream fo = new FileOutputStream(imageFile)) {
                    fo.write(output.toByteArray());
                }
            } catch (IOException e) {
                e.printStackTrace();
                // No name means nothing was saved; onPostExecute then shares nothing.
                sharActi.imageName = null;
                return;
            }
            // Set only after a successful write, so a failed save leaves any earlier path in
            // place.
            AdData.savedImagePath = imageFile.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Dismissal errors, including a null field after onDestroy cleared it, are
                // swallowed so the result handling still runs.
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            if (sharActi.imageName == null) {
                Toast.makeText(SharActi.this.getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }


            // Rebuilds the path that saveBitmapToFile wrote from the folder constant and
            // imageName; both places have to build it the same way.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + Defaults.folderName + "/" + sharActi.imageName + ".png");


            // Called for both save and share actions, before the media scan and before this
            // activity finishes.
            FileShareHelper.share(getApplicationContext(), file, "image/*");
            Uri parse = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(parse);
            sharActi.sendBroadcast(mediaScanIntent);
            if (sharActi.saveAction == 0) {
                Toast.makeText(SharActi.this.getApplicationContext(), "Image Save Successfully", Toast.LENGTH_SHORT).show();
            }
            // Clearing the task with NEW_TASK leaves SecondActivityLast as the only activity in the
            // new task; the chooser is started after it, so the clearing does not close it.
            finish();
            Intent intent = new Intent(SharActi.this, SecondActivityLast.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            if (sharActi.saveAction == 1) {
                // The share intent carries the file Uri as its stream extra with a PNG type.
                parse = Uri.parse(parse.toString());
                Intent share1 = new Intent("android.intent.action.SEND");
                share1.setType("image/png");
                share1.putExtra("android.intent.extra.STREAM", parse);
                sharActi.startActivity(Intent.createChooser(share1, "Share Image"));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Built once per activity instance; createProgressDialog already shows it, and the
                // show() below shows the reused dialog again on later saves.
                if (progressDialog == null) {
                    progressDialog = createProgressDialog(sharActi, "Saving Image...");
                }
                progressDialog.show();
            } catch (Exception e) {
            }
        }
    }
}
