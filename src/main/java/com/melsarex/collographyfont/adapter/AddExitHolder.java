/*
 * Holds the image and label views of one AddExitAdapter row, found once when the row is inflated
 * so that binding can set them without searching the view tree again.
 */
package com.melsarex.collographyfont.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

public final class AddExitHolder extends RecyclerView.ViewHolder {
    final AddExitAdapter adapter;
    public ImageView image;
    public TextView label;

    public AddExitHolder(AddExitAdapter addExitAdapter, View view) {
        super(view);
        adapter = addExitAdapter;
        image = view.findViewById(R.id.img_add);
        label = view.findViewById(R.id.txt_add);
    }
}
