/*
 * Feeds a RecyclerView from a list of StringPair items, using each item's second string as the row
 * label and its first string, after a fixed address prefix, as the image Glide loads. The caller
 * sets the public context and items fields after construction, and both must be set before the
 * list binds rows.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.data.StringPair;

import java.util.List;

import com.bumptech.glide.Glide;

public final class AddExitAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;

    public AddExitAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AddExitHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addexit_it, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AddExitHolder addExitHolder = (AddExitHolder) viewHolder;
        StringPair stringPair = (StringPair) items.get(i);
        // Every bind fixes the image at 120 by 120 pixels, overriding whatever size the row layout
        // gives it.
        addExitHolder.image.getLayoutParams().height = 120;
        addExitHolder.image.getLayoutParams().width = 120;
        addExitHolder.label.setText(stringPair.second);
        Glide.with(context).load("http://media.example/" + stringPair.first).into(addExitHolder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
