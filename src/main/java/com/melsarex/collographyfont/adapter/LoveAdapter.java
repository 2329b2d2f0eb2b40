/*
 * Shows a grid of square thumbnails, loaded by Glide from a fixed media base URL joined with each
 * StringHolder's value. The fields context, itemSize and items are set from outside and must be
 * filled before the RecyclerView binds, because both the count and the bind read them directly.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.data.StringHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public final class LoveAdapter extends RecyclerView.Adapter {
    public Context context;
    public int itemSize;
    public List items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LoveHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerlist_itemlove, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LoveHolder holder = (LoveHolder) viewHolder;

        StringHolder item = (StringHolder) this.items.get(i);
        // Both sides are reset on every bind so that recycled rows stay itemSize pixels square.
        holder.thumb.getLayoutParams().width = this.itemSize;
        holder.thumb.getLayoutParams().height = this.itemSize;
        Glide.with(this.context).load("http://media.example/" + item.value).into(holder.thumb);
    }
}
