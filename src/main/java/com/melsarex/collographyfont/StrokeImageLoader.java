/*
 * Adds a stroke image as a new sticker on the CreatImage screen when a list item is picked,
 * decoding it from the app assets under "symbol/strock/". Each pick bumps CreatImage.counter and
 * the shared DownloadCache.actionCount, resetting the owner's ad counter on every 25th.
 */
package com.melsarex.collographyfont;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

public final class StrokeImageLoader implements ItemSelectListener {
    final CreatImage owner;
    final ArrayList items;

    public StrokeImageLoader(CreatImage creatImage, ArrayList downloadList) {
        owner = creatImage;
        items = downloadList;
    }

    @Override
    public final void onItemSelected(int position) {

        Log.w("msg", "code 12 CreatImage.counter " + CreatImage.counter);
        CreatImage.counter++;
        if (++DownloadCache.actionCount == 25) {
            owner.resetAdCounter();
            DownloadCache.actionCount = 0;
        }
        owner.selectionIndex = 1;
        try {
            AssetManager assets = owner.appContext.getAssets();
            // Entries must be Strings; any other type throws and is logged, the same as a missing
            // asset.
            String name = (String) items.get(position);
            Log.d("imagename Main bg", name);
            try (InputStream stream = assets.open("symbol/strock/" + name)) {
                // Try-with-resources closes the asset stream after the bitmap is decoded.
                CreatImage.addStickerView(owner, BitmapFactory.decodeStream(stream));
            }
        } catch (Exception exception) {
            Log.d("Exeption Main bg", exception.toString());
        }
    }

}
