/*
 * Caches the image view of one DownloadAdapter row, found once at inflation so that each bind only
 * resizes it and hands it to Glide.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class DownloadHolder extends RecyclerView.ViewHolder {
    final DownloadAdapter adapter;
    public ImageView image;

    public DownloadHolder(DownloadAdapter downloadAdapter, View view) {
        super(view);
        adapter = downloadAdapter;
        image = view.findViewById(R.id.image_it_download);
    }
}
