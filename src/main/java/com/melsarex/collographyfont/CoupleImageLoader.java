/*
 * Loads the picked image from the "symbol/couple" asset folder and places it on the CreatImage
 * editor as a sticker, the same way CoolImageLoader does for "symbol/cool". Before loading, it
 * counts the action in the shared static counters and sets selectionIndex to 1, which
 * ImageSaveTask reads before rendering.
 */
package com.melsarex.collographyfont;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

public final class CoupleImageLoader implements ItemSelectListener {
    final ArrayList imageNames;
    final CreatImage image;

    public CoupleImageLoader(CreatImage host, ArrayList imageNames) {
        this.image = host;
        this.imageNames = imageNames;
    }

    @Override
    public final void onItemSelected(int index) {
        CreatImage host = this.image;
        Log.w("msg", "code 5 CreatImage.counter " + CreatImage.counter);
        host = this.image;
        // Both counters are static and shared with other listeners. actionCount returns to 0 on
        // every 25th increment, after resetAdCounter runs.
        ++CreatImage.counter;
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            this.image.resetAdCounter();
            DownloadCache.actionCount = 0;
        }

        host = this.image;
        host.selectionIndex = 1;

        // If the index is out of range or the asset cannot be opened, the exception is logged and
        // no sticker is added.
        try {
            AssetManager assetManager = host.appContext.getAssets();
            Log.d("imagename Main bg", (String)this.imageNames.get(index));
            InputStream istr = assetManager.open("symbol/couple/" + (String)this.imageNames.get(index));
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            host = this.image;
            CreatImage.addStickerView(host, bitmap);
        } catch (Exception e) {
            Log.d("Exeption Main bg", e.toString());
        }

    }

}
