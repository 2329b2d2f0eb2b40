/*
 * Caches the image view of one TextureDownloadAdapter row, looked up once at inflation. Binding
 * only reads the image field and leaves the stored adapter reference unused.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class TextureDownloadHolder extends RecyclerView.ViewHolder {
    final TextureDownloadAdapter adapter;
    public ImageView image;

    public TextureDownloadHolder(TextureDownloadAdapter textureDownloadAdapter, View view) {
        super(view);
        adapter = textureDownloadAdapter;
        image = view.findViewById(R.id.image_it_download);
    }
}
