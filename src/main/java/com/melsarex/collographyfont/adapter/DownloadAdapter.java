/*
 * Shows thumbnails fetched with Glide, each address being a fixed thumbnail prefix followed by the
 * item string. The size passed to the constructor sets the side of each square image.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;

import java.util.List;

import com.bumptech.glide.Glide;

public final class DownloadAdapter extends RecyclerView.Adapter {
    public Context context;
    public int size;
    public List items;

    public DownloadAdapter(Context context, List list, int i) {
        this.context = context;
        this.size = i;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DownloadHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerlist_itemdownload, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DownloadHolder downloadHolder = (DownloadHolder) viewHolder;

        // Both sides are set to size minus one on every bind, so size 240 gives a 239 by 239
        // image. The change is made in place on the view's existing layout params.
        downloadHolder.image.getLayoutParams().height = size - 1;
        downloadHolder.image.getLayoutParams().width = size - 1;

        StringBuilder builder = new StringBuilder();
        // The item string is appended unchanged, so each item must already be a name relative to
        // this prefix.
        builder.append("http://media.example/app/App_Data/BG/thumb/");
        builder.append(((String) items.get(i)));
        Glide.with(this.context).load(builder.toString()).into(downloadHolder.image);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
