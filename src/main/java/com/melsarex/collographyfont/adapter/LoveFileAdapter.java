/*
 * Shows local image files in a grid. Each entry of paths is a file that Glide loads into a square
 * thumbnail, whose side is set from size on every bind. The item count is the array length.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

import java.io.File;

import com.bumptech.glide.Glide;

public final class LoveFileAdapter extends RecyclerView.Adapter {
    public Context context;
    public String[] paths;
    public int size;

    public LoveFileAdapter(Context context, String[] paths, int size) {
        this.context = context;
        this.paths = paths;
        this.size = size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerlist_itemlove, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbHolder thumbHolder = (ThumbHolder) viewHolder;
        // Both sides become size minus one, so size 200 gives a 199 by 199 thumbnail.
        thumbHolder.thumb.getLayoutParams().height = size - 1;
        thumbHolder.thumb.getLayoutParams().width = size - 1;
        // Glide is given a File built from the path, so each entry must name an image file
        // readable on the device.
        Glide.with(context).load(new File(paths[i])).into(thumbHolder.thumb);
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }
}
