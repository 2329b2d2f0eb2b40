/*
 * Holds the image view of a texture list row, found by id in the sticker layout that
 * TextureAdapter inflates, with a reference to that adapter.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class Texture extends RecyclerView.ViewHolder {
    final TextureAdapter adapter;
    public ImageView imageButton;

    public Texture(TextureAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageButton = (ImageView) view.findViewById(R.id.imgbutton);
    }
}
