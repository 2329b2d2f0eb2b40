/*
 * Holds the thumbnail image view found by id in a love list row, and keeps the LoveAdapter whose
 * bind step sizes and fills it.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class LoveHolder
        extends RecyclerView.ViewHolder {
    final LoveAdapter adapter;
    public ImageView thumb;

    public LoveHolder(LoveAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        thumb = (ImageView) view.findViewById(R.id.image_thumb);

    }
}
