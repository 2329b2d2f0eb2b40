/*
 * Row holder for BackgroundAdapter, caching the one image view that binding fills with the gallery
 * icon, a decoded asset or a Picasso load.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class Background extends RecyclerView.ViewHolder {

    final BackgroundAdapter adapter;
    public ImageView image;

    public Background(BackgroundAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = view.findViewById(R.id.imgbutton);
    }
}
