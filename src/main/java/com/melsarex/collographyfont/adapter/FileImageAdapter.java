package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Has no constructor, so context, items and folder must be assigned before binding.
 */
public final class FileImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList items;

    String folder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FileImageHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileImageHolder fileimageHolder = (FileImageHolder) viewHolder;

        this.items.size();

        // All but the last 37 items are images saved in app storage; the last 37 are bundled assets
        if (this.items.size() - (i + 1) >= 37) {
            // With 40 items, positions 0-2 satisfy 40-(i+1) >= 37 and load from storage, and 3-39
            // load from assets. With fewer than 38 items, all come from assets.
            // The item is a file name in the app's imageDir. A file that can't be read leaves the
            // holder empty, not showing the image of the item it held before.
            File file = new File(context.getDir("imageDir", Context.MODE_PRIVATE), ((String) items.get(i)));
            try (FileInputStream stream = new FileInputStream(file)) {
                fileimageHolder.image.setImageBitmap(BitmapFactory.decodeStream(stream));
            } catch (IOException e) {
                e.printStackTrace();
                fileimageHolder.image.setImageBitmap(null);
            }


        } else {

            try {

                AssetManager assets = context.getAssets();
                Log.d("imagename Adapter", ((String) items.get(i)));
                try (InputStream stream = assets.open(folder + "/" + items.get(i))) {
                    fileimageHolder.image.setImageBitmap(BitmapFactory.decodeStream(stream));
                }


            } catch (Exception e) {
                Log.d("Exeption Adapter", e.toString());
            }

        }
    }

    @Override
    public int getItemCount() {
        return (this.items != null ? this.items.size() : 0);
    }
}
