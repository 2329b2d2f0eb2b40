/*
 * Item-selection listener that loads the chosen image from the bundled "symbol/cool" asset folder
 * and adds it to the CreatImage editor as a sticker. Each selection also advances the shared
 * static counters. It also sets the editor's selectionIndex to 1, which ImageSaveTask checks
 * before rendering.
 */
package com.melsarex.collographyfont;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

// cool & couple are folders under 'symbol'
public final class CoolImageLoader implements ItemSelectListener {
    final ArrayList imageNames;
    final CreatImage image;

    public CoolImageLoader(CreatImage host, ArrayList imageNames) {
        this.image = host;
        this.imageNames = imageNames;
    }

    @Override
    public final void onItemSelected(int index) {
        CreatImage host = this.image;
        Log.w("msg", "code 6 CreatImage.counter " + CreatImage.counter);
        host = this.image;
        // The static counters are shared with the couple loader. On the 25th increment of
        // actionCount, resetAdCounter runs and the count wraps to 0.
        ++CreatImage.counter;
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            this.image.resetAdCounter();
            DownloadCache.actionCount = 0;
        }

        host = this.image;
        host.selectionIndex = 1;

        try {
            // Any failure, such as an index outside imageNames or a missing asset, is logged and
            // no sticker is added. By then the counters and selectionIndex have already changed.
            AssetManager assetManager = host.appContext.getAssets();
            Log.d("imagename Main bg", (String)this.imageNames.get(index));
            InputStream istr = assetManager.open("symbol/cool/" + (String)this.imageNames.get(index));
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            host = this.image;
            CreatImage.addStickerView(host, bitmap);
        } catch (Exception e) {
            Log.d("Exeption Main bg", e.toString());
        }

    }

}
