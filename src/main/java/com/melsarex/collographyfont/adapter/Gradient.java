/*
 * Holds the single image view of a gradient list row, found by id in the row that GradientAdapter
 * inflates, plus a reference back to that adapter.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class Gradient
        extends RecyclerView.ViewHolder {
    final GradientAdapter adapter;
    public ImageView imageButton;

    public Gradient(GradientAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageButton = (ImageView) view.findViewById(R.id.imgbutton);

    }
}
