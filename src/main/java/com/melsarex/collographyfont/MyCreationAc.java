/*
 * Shows the user's saved images and places an interstitial ad in front of closing the screen.
 * onCreate preloads ads from both loaders and creates the app-named Pictures folder. It then
 * collects the folder's files into the static filePaths and fileNames arrays. Only if there are
 * files does it set up the grid adapter and a long-press touch listener. Closing, by the back key
 * or the back button, shows whichever ad is ready and finishes in that ad's finish callback; if
 * neither ad is ready, it finishes at once.
 */
package com.melsarex.collographyfont;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.ads.intertitialAds.AdmobIntdustrialAdLoader;
import com.melsarex.collographyfont.ads.intertitialAds.FbIndustrialAdLoaded;
import com.melsarex.collographyfont.adapter.LoveFileAdapter;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Gallery of files in the app-named folder under public Pictures, shown in a three-column grid in
 * reversed name order, which is newest first.
 */
public class MyCreationAc extends AppCompatActivity {
    RelativeLayout backButton;
    RecyclerView recyclerView;
    /**
     * Static, so other classes can read the current listing. Both arrays are reversed together in
     * onCreate, so one index names the same file in each.
     */
    public static String[] filePaths;
    public static String[] fileNames;
    public File[] files;
    File creationDir;
    LinearLayoutManager layoutManager;
    private AdView adView;

    public void onBackPressed() {

        // Prefers the AdmobIntdustrialAdLoader ad, then FbIndustrialAdLoaded. After a new ad is
        // requested, the activity finishes inside the ad's callback.
        if (AdmobIntdustrialAdLoader.isAdLoaded(MyCreationAc.this)) {
            AdmobIntdustrialAdLoader.showAd(MyCreationAc.this, new AdmobIntdustrialAdLoader.adfinish() {
                @Override
                public void onFinish() {

                    AdmobIntdustrialAdLoader.loadAd(MyCreationAc.this);
                    finish();
                }
            });
        } else {
            if (FbIndustrialAdLoaded.isReadyToShowAd(MyCreationAc.this)) {
                FbIndustrialAdLoaded.showAd(MyCreationAc.this, new FbIndustrialAdLoaded.adfinish() {
                    @Override
                    public void onFinish() {

                        // Any exception from loadAd is caught silently, and in that case finish is
                        // skipped.
                        try {
                            FbIndustrialAdLoaded.loadAd(MyCreationAc.this);
                            Log.w("msg", " onAdLoaded-----------------------");
                            finish();
                        } catch (Exception e) {

                        }

                    }
                });
            } else {

                finish();
            }
        }
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }




    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.creation_act);

        // Both interstitials start loading now, so one may be ready by the time the user leaves.
        AdmobIntdustrialAdLoader.loadAd(MyCreationAc.this);
        FbIndustrialAdLoaded.loadAd(MyCreationAc.this);

        // Hides the navigation bar. With IMMERSIVE_STICKY, a swipe shows it briefly and then it
        // hides again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);




        backButton = (RelativeLayout) findViewById(R.id.btn_bck);
        // Runs the same ad-then-finish sequence as onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AdmobIntdustrialAdLoader.isAdLoaded(MyCreationAc.this)) {
                    AdmobIntdustrialAdLoader.showAd(MyCreationAc.this, new AdmobIntdustrialAdLoader.adfinish() {
                        @Override
                        public void onFinish() {

                            AdmobIntdustrialAdLoader.loadAd(MyCreationAc.this);
                            finish();
                        }
                    });
                } else {
                    if (FbIndustrialAdLoaded.isReadyToShowAd(MyCreationAc.this)) {
                        FbIndustrialAdLoaded.showAd(MyCreationAc.this, new FbIndustrialAdLoaded.adfinish() {
                            @Override
                            public void onFinish() {

                                try {
                                    FbIndustrialAdLoaded.loadAd(MyCreationAc.this);
                                    Log.w("msg", " onAdLoaded-----------------------");
                                    finish();
                                } catch (Exception e) {

                                }

                            }
                        });
                    } else {

                        finish();
                    }
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycle_cre);




        String sdCardState = Environment.getExternalStorageState();
        // Both branches build the same folder path and create it. mkdirs returns false, without
        // throwing, when the folder exists or cannot be made, so isDirectory below is the real
        // check.
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            creationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/" + getResources().getString(R.string.app_name));
            Log.w("msg", "Environment creationDir" + creationDir);
            creationDir.mkdirs();

        } else {
            creationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/" + getResources().getString(R.string.app_name));
            Log.w("msg", "else creationDir" + creationDir);
            creationDir.mkdirs();
        }

        Log.w("msg", "creationDir");
        // If the path is not a directory, the static arrays keep whatever they held before.
        if (creationDir.isDirectory()) {
            Log.w("msg", "creationDir.isDirectory()");
            files = creationDir.listFiles();
            // listFiles gives null when the folder can't be read, which lists no file.
            if (files == null) {
                files = new File[0];
            }
            // Names are save times, so name order is save order; the listing itself has no order.
            Arrays.sort(files);
            Log.w("msg", "files.isDirectory()" + files);
            // Paths and names share one index per file and are filled in sorted order.
            filePaths = new String[files.length];
            Log.w("msg", "filePaths.isDirectory()" + filePaths);
            fileNames = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                filePaths[i] = files[i].getAbsolutePath();
                fileNames[i] = files[i].getName();
                Log.w("msg", "" + filePaths[i]);
            }
        }
        // With no files, no layout manager or adapter is set, and the grid stays empty.
        if (filePaths != null && filePaths.length > 0) {


            Log.w("msg", " list ===" + Arrays.asList(filePaths));
            // Arrays.asList is a view over the array, so reverse flips filePaths in place and
            // toArray then copies it. For files a, b and c, the result is c, b, a.
            List<String> pathList = Arrays.asList(filePaths);
            Collections.reverse(pathList);
            filePaths = pathList.toArray(new String[0]);

            List<String> nameList = Arrays.asList(fileNames);
            Collections.reverse(nameList);
            fileNames = nameList.toArray(new String[0]);

            layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            // Each cell gets a third of the display width in pixels, matching the three columns.
            recyclerView.setAdapter(new LoveFileAdapter(getApplicationContext(), filePaths,
                    getWindowManager().getDefaultDisplay().getWidth() / 3));

            // Touches are handled by RecyclerLongPressListener, which is given a
            // CreationItemClickListener tied to this activity.
            recyclerView.addOnItemTouchListener(
                    new RecyclerLongPressListener(getApplicationContext(),
                            recyclerView, new CreationItemClickListener(this)));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ratemenu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() != R.id.action_rate) {
            return super.onOptionsItemSelected(item);
        }
        // Only the rate item is handled: it opens this app's own store page, found by package
        // name, in a new task with CLEAR_TOP. Other items go to the superclass.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        return true;
    }
}
