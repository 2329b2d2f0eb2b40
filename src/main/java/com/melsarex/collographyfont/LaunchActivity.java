/*
 * Home screen whose two buttons open the editor or the saved creations. Its set-up runs in order:
 * the SplashScreen part first, then its own layout, then BgListLoader.
 */
package com.melsarex.collographyfont;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Home screen. It is built on SplashScreen, whose set-up creates and restores the DownloadCache
 * lists; each start then refreshes the downloadable background and texture names.
 */
public class LaunchActivity extends SplashScreen implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, so SplashScreen's set-up is done before BgListLoader starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
        new BgListLoader(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Any click other than btn_create opens MyCreationAc.
        startActivity(new Intent(this, v.getId() == R.id.btn_create ? CreatImage.class : MyCreationAc.class));
    }

    /**
     * Names of the files in an assets folder; empty when the folder is missing.
     */
    public ArrayList listAssets(String folder) {
        // Delegates to SplashScreen's loadAssetList.
        return loadAssetList(folder);
    }
}
