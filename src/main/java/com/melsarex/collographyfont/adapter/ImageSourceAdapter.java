/*
 * Fills rows with image previews from two sources, split at position 5. Positions 0 to 4 are
 * decoded from bundled assets as folder/item through loadAssetBitmap, and later positions go to
 * Picasso. useRemote is fixed in the constructor along with the list and folder. It decides
 * whether Picasso fetches RetroClient's protocol and host followed by the item string, or opens
 * the item as a local file path.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.retrofit.RetroClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public final class ImageSourceAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public Context context;
    String folder;
    boolean useRemote;

    public ImageSourceAdapter(Context context, ArrayList texts, String folder, boolean Remote) {
        this.context = context;
        this.items = texts;
        this.folder = folder;
        this.useRemote = Remote;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageSourceHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageSourceHolder imageHolder = (ImageSourceHolder) viewHolder;

        // The first five items are bundled assets, the rest come from the server or from local files
        if (useRemote) {

            items.size();

            // With 8 items, positions 0 to 4 are decoded from assets and 5 to 7 are loaded by
            // Picasso. Clearing the view first avoids showing a recycled row's old image before
            // the placeholder appears.
            if (i >= 5) {

                String url = String.valueOf(this.items.get(i));

                imageHolder.image.setImageDrawable(null);

                // The address is a bare concatenation, so any separator between host and path must
                // already be in one of them. The result is resized to 50 by 50 and centre-cropped,
                // with the error drawable shown both while loading and on failure.
                Picasso.with(context)

                        .load(RetroClient.protocol + RetroClient.host + url)

                        .placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50)

                        .centerCrop()

                        .into(imageHolder.image);

            } else {

                // Any exception, including a missing asset, is logged, and the row keeps its
                // previous image.
                try {
                    imageHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));
                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }
            }
        } else {
            items.size();

            if (i >= 5) {

                String url = String.valueOf(this.items.get(i));

                imageHolder.image.setImageDrawable(null);

                // Here the item is used as a filesystem path, and Picasso applies the same 50 by
                // 50 crop and error drawable as the remote branch.
                Picasso.with(context)

                        .load(new File(url))

                        .placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50)

                        .centerCrop()

                        .into(imageHolder.image);

            } else {
                try {
                    imageHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));
                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }
            }

        }
    }

    /**
     * Decodes as RGB_565, at two bytes per pixel with no alpha. The stream opened from the asset
     * root is closed in finally whether decoding returns or throws, and decodeStream yields null
     * for data it can't decode.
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
