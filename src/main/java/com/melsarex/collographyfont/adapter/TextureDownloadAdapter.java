/*
 * Shows texture thumbnails that Glide loads from a fixed texture address prefix followed by each
 * item string. Each thumbnail is a square sized from the value given to the constructor.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

import java.util.List;

import com.bumptech.glide.Glide;

public final class TextureDownloadAdapter extends RecyclerView.Adapter {
    public Context context;
    public int size;
    public List items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextureDownloadHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerlist_itemdownload, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextureDownloadHolder textureDownloadHolder = (TextureDownloadHolder) viewHolder;
        // The side is size minus one pixel, so 300 gives 299 by 299. The view's existing layout
        // params are edited in place on every bind.
        textureDownloadHolder.image.getLayoutParams().height = size - 1;
        textureDownloadHolder.image.getLayoutParams().width = size - 1;

        StringBuilder builder = new StringBuilder();
        // The item string is appended unchanged, so it must already be a name relative to the
        // texture prefix.
        builder.append("http://media.example/app/App_Data/Texture/");
        builder.append(((String) items.get(i)));
        Glide.with(this.context).load(builder.toString()).into(textureDownloadHolder.image);
    }

    public TextureDownloadAdapter(Context context, List list, int i) {
        this.context = context;
        this.size = i;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
