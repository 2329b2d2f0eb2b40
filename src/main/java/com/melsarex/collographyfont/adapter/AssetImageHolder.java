/*
 * Keeps the single image view of an AssetImageAdapter row, found once at inflation so that each
 * bind only swaps its bitmap.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class AssetImageHolder extends RecyclerView.ViewHolder {

    final AssetImageAdapter adapter;
    public ImageView image;

    public AssetImageHolder(AssetImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = view.findViewById(R.id.imgbutton);
    }
}
