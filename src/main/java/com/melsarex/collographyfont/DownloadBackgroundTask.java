/*
 * Screen that lists downloadable backgrounds in a three-column grid under a banner ad. It builds
 * DownloadAdapter over the shared DownloadCache.backgroundList, with cells one third of the screen
 * wide. Grid touches go to a click listener that shares the same adapter. Leaving with the back
 * key records a refresh marker in preferences.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.adapter.DownloadAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ObjectOutputStream;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadBackgroundTask extends AppCompatActivity {

    DownloadAdapter adapter;
    RelativeLayout backButton;
    int screenWidth;
    LinearLayoutManager gaLaLayoutManager;
    public String selectedUrl;
    private AdView adView;

    /**
     * Writes the list with Java serialization to a private app file named by key, overwriting any
     * earlier file of that name. Every element must be Serializable. Any failure is only printed.
     */
    public static void saveList(Context mContext, ArrayList list, String key) {
        try (ObjectOutputStream os = new ObjectOutputStream(mContext.openFileOutput(key, Context.MODE_PRIVATE))) {
            os.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stores 13 under refresh, where the texture screen stores 12, so the value shows which
        // screen was left last. commit writes synchronously before finish is called.
        SharedPreferences s = getSharedPreferences("Texture",MODE_PRIVATE);
        SharedPreferences.Editor editor= s.edit();
        editor.putInt("refresh",13);
        editor.commit();
        finish();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call here, resumed after it in onResume, and
        // destroyed before the activity is torn down.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_task);


        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);




        backButton = (RelativeLayout) findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        // Width in pixels. A third of it is the cell size passed to the adapter for the three
        // columns.
        screenWidth = display.getWidth();
        Log.w("msg", "" + DownloadCache.backgroundList);
        adapter = new DownloadAdapter(getApplicationContext(), DownloadCache.backgroundList,
                screenWidth / 3);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_download);
        gaLaLayoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(gaLaLayoutManager);
        recyclerView.setAdapter(adapter);

        // Touches on the grid go through BgItemTouchHandler to BgDownloadClickListener, which is
        // given this adapter.
        recyclerView.addOnItemTouchListener(
                new BgItemTouchHandler(getApplicationContext(),
                        recyclerView, new BgDownloadClickListener(this, adapter)));

    }
}
