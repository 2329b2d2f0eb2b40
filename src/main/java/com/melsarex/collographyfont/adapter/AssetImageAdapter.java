/*
 * Shows a list of images decoded from the app's bundled assets, each item being a file name under
 * the folder field. No constructor takes these values, so the caller assigns items, context and
 * folder directly. onBindViewHolder first sets a gallery drawable in the row and then tries to
 * replace it with the bitmap from loadAssetBitmap. If that throws, the drawable stays.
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

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class AssetImageAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public Context context;

    String folder;

    /**
     * Opens the path relative to the asset root and decodes it as RGB_565, which uses two bytes
     * per pixel and keeps no alpha. The finally block closes the stream whether decoding returns
     * or throws.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AssetImageHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        AssetImageHolder imageHolder = (AssetImageHolder) viewHolder;

        Log.w("msg", "size11" + items.get(i));

        String name = String.valueOf(this.items.get(i));


        // A position-0 item whose name contains "gradient" gets no gallery drawable here, so it
        // shows its previous image until the asset loads. Every other case starts from the gallery
        // drawable.
        if (i == 0) {

            if (name.contains("gradient")) {
                Log.w("msg", "prii===");
            } else {
                imageHolder.image.setImageResource(R.drawable.gallery);
            }
        } else {
            imageHolder.image.setImageResource(R.drawable.gallery);
        }


        Log.w("msg", "onBindViewHolder11 " + items.get(i));

        try {


            context.getAssets();

            Log.d("imagename Adapter", ((String) items.get(i)));
            // The path is folder, a slash, then the item, so folder "bg" with item "a.png" gives
            // "bg/a.png". An exception, such as a missing asset, is only logged, and the row keeps
            // the gallery drawable set above.
            imageHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));


        } catch (Exception e) {
            Log.d("Exeption Adapter", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before items is
        // assigned. Otherwise the count is the list size.
        return (this.items != null ? (items.size() == 0 ? 0 : this.items.size()) : 0);
    }
}
