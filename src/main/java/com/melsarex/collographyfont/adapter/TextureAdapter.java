/*
 * Binds texture thumbnails much like the gradient list. Positions zero to four are decoded through
 * loadBitmap from folder-relative names. Later positions load through Picasso, from a server path
 * joined to RetroClient's protocol and host when remote is set, or from a local file path
 * otherwise. Unlike the gradient list, the gallery drawable step runs in both modes before the
 * source is chosen.
 */
package com.melsarex.collographyfont.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.DownloadCache;
import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.retrofit.RetroClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public final class TextureAdapter extends RecyclerView.Adapter {
    public Activity activity;
    String folder;
    public final ArrayList items;
    boolean remote = false;

    /**
     * The Boolean argument is unboxed into the field, so passing null throws NullPointerException.
     */
    public TextureAdapter(Activity activity, ArrayList arrayList, String folder,Boolean remote) {
        this.activity = activity;
        this.items = arrayList;
        this.folder =  folder;
        this.remote = remote;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Texture(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Texture holder = (Texture) viewHolder;
        // Only a position-zero item whose text contains gradient skips the gallery drawable.
        // Everywhere else the drawable is set first and stays visible if the real image never
        // replaces it.
        if (i == 0 && String.valueOf(this.items.get(i)).contains("gradient")) {
            Log.w("msg", "prii===");
        } else {
            holder.imageButton.setImageResource(R.drawable.gallery);
        }

        if(remote){

            // The first five items come from the assets folder or imageDir
            if (i >= 5) {
                String valueOf = String.valueOf(this.items.get(i));
                // The view is cleared so a recycled row does not briefly show an earlier texture.
                // Picasso then shows error_image while loading and on failure, and scales the
                // image to 50 by 50, center-cropped.
                holder.imageButton.setImageDrawable(null);

                Picasso.with(this.activity).load(RetroClient.protocol + RetroClient.host + valueOf).placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50).centerCrop().into(holder.imageButton);

            } else {
                Log.w("msg", "onBindViewHolder11 " + this.items.get(i));
                try {
                    // The String cast sits inside the try, so a non-String item is logged like a
                    // decode failure and the row keeps the gallery drawable.
                    Log.d("imagename Adapter", (String) this.items.get(i));
                    holder.imageButton.setImageBitmap(loadBitmap(this.activity, folder + "/" + this.items.get(i)));
                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }
            } }

            else {
            if (i >= 5) {
                String valueOf = String.valueOf(this.items.get(i));
                holder.imageButton.setImageDrawable(null);
                // Here the item is taken as a file path on the device rather than as a server
                // path.
                Picasso.with(this.activity).load(new File(valueOf)).placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50).centerCrop().into(holder.imageButton);
            } else {
                try {
                    holder.imageButton.setImageBitmap(loadBitmap(this.activity, folder + "/" + this.items.get(i)));
                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }
            }
        }
    }

    /**
     * Decodes the asset, or the downloaded file of that name. RGB_565 halves memory against the
     * four-byte default and drops alpha. Throws IOException when neither is there.
     */
    public static Bitmap loadBitmap(Context context, String str) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(DownloadCache.open(context, str));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeStream(bufferedInputStream, null, options);
        } finally {
            bufferedInputStream.close();
        }
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        // A null list counts as empty instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }
}
