/*
 * Row holder for FileImageAdapter, keeping the one image view found at inflation so that each bind
 * only sets a decoded bitmap on it.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class FileImageHolder extends RecyclerView.ViewHolder {
    final FileImageAdapter adapter;
    public ImageView image;

    public FileImageHolder(FileImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = view.findViewById(R.id.imgbutton);
    }
}
