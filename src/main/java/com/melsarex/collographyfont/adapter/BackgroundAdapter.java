/*
 * Fills a strip of background choices in three bands by position: a fixed gallery drawable at 0,
 * bitmaps read through loadAssetBitmap for 1 to 5, and Picasso loads from 6 on. The fromFile flag
 * picks the source for that last band. When it is true, the item string goes after RetroClient's
 * protocol and host and is fetched remotely. When it is false, the item is opened as a local file
 * path. The list, folder and flag are all fixed at construction.
 */
package com.melsarex.collographyfont.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.CreatImage;
import com.melsarex.collographyfont.DownloadCache;
import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.retrofit.RetroClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public Context context;
    String folder;
    CreatImage creator;
    boolean fromFile;
    private ProgressDialog progressDialog;

    private String defaultStyle = "gradient";

    public BackgroundAdapter(Activity context, ArrayList texts, String folder, CreatImage creator, Boolean fromFile) {
        this.creator = creator;
        this.context = context;
        this.items = texts;
        this.folder = folder;
        this.fromFile = fromFile;

        progressDialog = new ProgressDialog(context);

    }

    /**
     * Decodes a path relative to the asset root, or the downloaded file of that name, in RGB_565,
     * two bytes per pixel with no alpha, so transparency is lost. Throws IOException when neither
     * is there.
     */
    public static Bitmap loadAssetBitmap(Context context, String str) throws IOException {

        // DownloadCache.open supplies the stream. Buffering it lets BitmapFactory read in chunks,
        // and the finally block closes it even when decoding throws.
        BufferedInputStream inputStream = new BufferedInputStream(DownloadCache.open(context, str));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // decodeStream returns null rather than throwing for data it can't decode, so callers
            // can receive null, and setting it clears the image view.
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            inputStream.close();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false);
        return new Background(this, inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        Background onebyoneHolder = (Background) viewHolder;

        // Position 0 is the gallery button, positions 1-5 are bundled assets or downloaded files, the rest are loaded by Picasso-style loader
        if (fromFile) {
            // The item at index 0 is never read, so the list keeps an entry there only so that
            // indexes 1 to 5 line up with the asset band.
            if (i == 0) {
                onebyoneHolder.image.setImageResource(R.drawable.gallery);
            } else if (i >= 6) {
                if (String.valueOf(this.items.get(i)) != null) {

                    String url = String.valueOf(items.get(i));

                    // Clearing the drawable before the request stops a recycled row from showing
                    // the previous item's image while Picasso works. The error drawable serves
                    // both as the placeholder and as the failure image, and the result is scaled
                    // to 50 by 50 pixels and cropped from the centre.
                    onebyoneHolder.image.setImageDrawable(null);

                    // Protocol, host and item are joined with nothing in between, so any slash
                    // between host and path must already be in the host or in the item.
                    Picasso.with(context)

                            .load(RetroClient.protocol + RetroClient.host + url)

                            .placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50)

                            .centerCrop()

                            .into(onebyoneHolder.image);


                }

            } else {

                try {

                    // Positions 1 to 5 read folder/item through loadAssetBitmap, so folder "bg"
                    // and item "b1.jpg" give "bg/b1.jpg". A failure is logged, and the row keeps
                    // its previous image.
                    onebyoneHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));


                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }
            }
        } else {
            // The same three bands apply when fromFile is false; only the source for position 6
            // onward differs.
            if (i == 0) {
                onebyoneHolder.image.setImageResource(R.drawable.gallery);
            } else if (i >= 6) {
                if (String.valueOf(this.items.get(i)) != null) {

                    String url = String.valueOf(items.get(i));

                    onebyoneHolder.image.setImageDrawable(null);

                    // Here the item string is treated as a filesystem path and given to Picasso as
                    // a File, with the same placeholder, 50 by 50 size and centre crop as the
                    // remote branch.
                    Picasso.with(context)

                            .load(new File(url))

                            .placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50)

                            .centerCrop()

                            .into(onebyoneHolder.image);

                }

            } else {

                try {

                    onebyoneHolder.image.setImageBitmap(loadAssetBitmap(context, folder + "/" + items.get(i)));


                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }
            }

        }


    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0; otherwise the result is the list size.
        return (this.items != null ? (items.size() == 0 ? 0 : this.items.size()) : 0);
    }
}
