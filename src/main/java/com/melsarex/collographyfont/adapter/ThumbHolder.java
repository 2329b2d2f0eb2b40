/*
 * Holds the thumbnail image view found by id in a row view, and keeps a reference to the
 * LoveFileAdapter that creates it.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class ThumbHolder
        extends RecyclerView.ViewHolder {
    final LoveFileAdapter adapter;
    public ImageView thumb;


    public ThumbHolder(LoveFileAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        thumb = (ImageView) view.findViewById(R.id.image_thumb);

    }


}
