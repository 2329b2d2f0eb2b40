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
import java.io.FileNotFoundException;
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
            try {
                // The item is a file name joined to the fixed storage directory. Only
                // FileNotFoundException is caught, and the holder then keeps its previous image.
                File file = new File("/data/user/0/com.melsarex.collographyfont/app_imageDir/", ((String) items.get(i)));
                fileimageHolder.image.setImageBitmap(BitmapFactory.decodeStream(new FileInputStream(file)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


        } else {

            try {

                AssetManager assets = context.getAssets();
                Log.d("imagename Adapter", ((String) items.get(i)));
                fileimageHolder.image.setImageBitmap(BitmapFactory.decodeStream(assets.open(folder + "/" + ((String) items.get(i)))));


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
