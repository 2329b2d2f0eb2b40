/*
 * Supplies font-style preview images to a RecyclerView. Positions 0 to 5 are decoded from assets
 * as folder/item by loadAssetBitmap. From position 6 on, Picasso loads each item. When useRemote
 * is true, it fetches RetroClient's protocol and host followed by the item string. When useRemote
 * is false, it opens the item as a file path. The list, folder and flag are fixed in the
 * constructor.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.retrofit.RetroClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public final class FontStyleAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public Context context;
    String folder;
    boolean useRemote;

    public FontStyleAdapter(Context context, ArrayList texts, String folder, boolean Remote) {
        this.context = context;
        this.items = texts;
        this.folder = folder;
        this.useRemote = Remote;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontStyleHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_fontstyle, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        FontStyleHolder fontStyleHolder = (FontStyleHolder) viewHolder;

        // The first six items are bundled assets, the rest come from the server or from local files
        if (useRemote) {

            // Index 6 is the first item Picasso loads, so with 10 items, positions 6 to 9 are
            // fetched and 0 to 5 are decoded locally. Clearing the drawable first stops a recycled
            // row from briefly showing an earlier item.
            if (i >= 6) {

                String url = String.valueOf(items.get(i));

                fontStyleHolder.image.setImageDrawable(null);

                // The address is a bare concatenation of protocol, host and item. Picasso resizes
                // the result to 50 by 50 and centre-crops it, and shows the error drawable both
                // while loading and on failure.
                Picasso.with(context)

                        .load(RetroClient.protocol + RetroClient.host + url)

                        .placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50)

                        .centerCrop()

                        .into(fontStyleHolder.image);

            } else {
                // A missing or unreadable asset throws IOException, which is printed, and the view
                // keeps its previous image.
                try {
                    fontStyleHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (i >= 6) {

                String url = String.valueOf(items.get(i));

                // Only this local-file branch sets the view visible before loading; the remote
                // branch leaves visibility as it was.
                fontStyleHolder.image.setVisibility(View.VISIBLE);

                fontStyleHolder.image.setImageDrawable(null);

                Picasso.with(context)

                        .load(new File(url))

                        .placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50)

                        .centerCrop()

                        .into(fontStyleHolder.image);

            } else {

                try {

                    fontStyleHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Opens the path relative to the asset root and decodes it as RGB_565, which takes half the
     * memory of ARGB_8888 but drops any alpha. The buffered stream is closed in finally even if
     * decoding throws.
     */
    public static Bitmap loadAssetBitmap(Context context, String str) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        BufferedInputStream inputStream = new BufferedInputStream(assets.open(str));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            inputStream.close();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
