/*
 * Lists images bundled in the app's assets. Each item is a file name inside the folder given to
 * the constructor, and each bind opens that asset and decodes it with BitmapFactory's default
 * options into the row's image view.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

import java.io.InputStream;
import java.util.ArrayList;

public final class AssetListAdapter extends RecyclerView.Adapter {

    String folder;

    public final ArrayList items;
    public Context context;

    public AssetListAdapter(Context context, ArrayList texts, String folder) {
        this.context = context;
        this.items = texts;
        this.folder = folder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AssetListHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AssetListHolder onebyoneHolder = (AssetListHolder) viewHolder;

        items.size();
        try {
            AssetManager assets = this.context.getAssets();

            Log.d("imagename Adapter", ((String) items.get(i)));
            // The path joins folder and item with a slash, so "stickers" and "s1.png" give
            // "stickers/s1.png". try-with-resources closes the asset stream after decoding.
            try (InputStream stream = assets.open(folder + "/" + items.get(i))) {
                onebyoneHolder.image.setImageBitmap(BitmapFactory.decodeStream(stream));
            }


        } catch (Exception e) {
            // An exception from opening or decoding is only logged, and the image view keeps
            // whatever it showed before.
            Log.d("Exeption Adapter", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
