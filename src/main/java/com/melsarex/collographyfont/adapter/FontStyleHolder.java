/*
 * Holds the font preview image view of one FontStyleAdapter row, looked up once at inflation so
 * that binding only loads into it.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class FontStyleHolder extends RecyclerView.ViewHolder {

    final FontStyleAdapter adapter;
    ImageView image;

    public FontStyleHolder(FontStyleAdapter fontStyleAdapter, View view) {
        super(view);
        adapter = fontStyleAdapter;
        image = view.findViewById(R.id.imgFont);
    }
}
