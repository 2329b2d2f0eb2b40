/*
 * Adds an "extra" symbol as a sticker: the tapped position picks a name from the given list, which
 * is decoded from assets under "symbol/extra/" and handed to CreatImage.addStickerView. Each tap
 * first advances CreatImage.counter and the shared DownloadCache.actionCount, which resets the ad
 * counter every 25th tap, and sets selectionIndex to 1.
 */
package com.melsarex.collographyfont;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

public final class SymbolExtraLoader implements ItemSelectListener {

    final CreatImage activity;
    final ArrayList imageNames;

    public SymbolExtraLoader(CreatImage activity, ArrayList imageNames) {
        this.activity = activity;
        this.imageNames = imageNames;
    }

    @Override
    public final void onItemSelected(int INDEX) {
        Log.w("msg", "code 9 CreatImage.counter " + CreatImage.counter);
        CreatImage.counter=CreatImage.counter+1;
        DownloadCache.actionCount++;
        if (DownloadCache.actionCount == 25) {
            this.activity.resetAdCounter();
            DownloadCache.actionCount = 0;
        }
        // Changed before loading, so it stays 1 even if the asset cannot be read.
        this.activity.selectionIndex=1;
        try {
            AssetManager assets = this.activity.appContext.getAssets();
            Log.d("imagename Main bg",((String)this.imageNames.get(INDEX)));
            Bitmap bit;
            try (InputStream stream = assets.open("symbol/extra/"+this.imageNames.get(INDEX))) {
                bit = BitmapFactory.decodeStream(stream);
            }

            // decodeStream returns null for data it cannot decode, and that null is passed on
            // unchanged.
            CreatImage.addStickerView(activity,bit);
        } catch (Exception e) {
            // A missing asset or a bad INDEX is logged here, and no sticker is added.
            Log.d("Exeption Main bg", e.toString());
        }
    }
}
