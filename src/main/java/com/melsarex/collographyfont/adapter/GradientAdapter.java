/*
 * Binds a list of gradient thumbnails and picks each image's source by position and by the remote
 * flag. Positions zero to four are decoded from assets under the given folder. Later positions are
 * loaded through Picasso, either from a URL built from RetroClient's protocol and host or from a
 * local file path. Each row is a Gradient holder over the shared sticker row layout.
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

public final class GradientAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public Context context;
    String folder;
    private String tag = "gradient";
    /**
     * When true, items from position five on are treated as server paths; when false, they are
     * treated as local file paths.
     */
    boolean remote;


    public GradientAdapter(Context context, ArrayList arrayList, String folder, boolean remote) {
        this.context = context;
        this.items = arrayList;
        this.folder = folder;
        this.remote = remote;

    }

    /**
     * Opens the named asset and decodes it as RGB_565, which uses two bytes per pixel and has no
     * alpha. The stream is closed even if decoding fails, and a missing asset raises IOException
     * to the caller.
     */
    public static Bitmap loadBitmap(Context context, String str) throws IOException {
        AssetManager assetManager = context.getResources().getAssets();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(assetManager.open(str));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeStream(bufferedInputStream, null, options);
        } finally {
            bufferedInputStream.close();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Gradient(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_sticker, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Gradient holder = (Gradient) viewHolder;
        if (this.remote) {
            String valueOf = String.valueOf(this.items.get(i));

            // The gallery drawable set here stays visible only when the later load does not
            // replace it, for example when the asset load throws. A first item whose text contains
            // gradient skips this step.
            if (i == 0 && valueOf.contains("gradient")) {
                Log.w("msg", "prii===");
            } else {
                holder.imageButton.setImageResource(R.drawable.gallery);
            }
            // The first five items come from the assets folder
            if (i >= 5) {
                // Clearing the view first stops a recycled row from showing its previous bitmap
                // while Picasso fetches the new one, which is scaled and cropped to 50 by 50.
                holder.imageButton.setImageDrawable(null);
                Log.w("URL::", RetroClient.protocol + RetroClient.host + valueOf);
                Picasso.with(this.context).load(RetroClient.protocol + RetroClient.host + valueOf).placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50).centerCrop().into(holder.imageButton);
            } else {
                try {
                    // For example, folder gradient and item a.png give the asset path
                    // gradient/a.png.
                    holder.imageButton.setImageBitmap(loadBitmap(this.context, this.folder + "/" + this.items.get(i)));
                } catch (Exception e) {
                    Log.d("Exeption Adapter", e.toString());
                }

            }

        } else if (i >= 5) {
            String valueOf = String.valueOf(this.items.get(i));
            holder.imageButton.setImageDrawable(null);
            Picasso.with(this.context).load(new File(valueOf)).placeholder(R.drawable.error_image).error(R.drawable.error_image).resize(50, 50).centerCrop().into(holder.imageButton);
        } else {
            try {
                holder.imageButton.setImageBitmap(loadBitmap(this.context, this.folder + "/" + this.items.get(i)));
            } catch (Exception e) {
                Log.d("Exeption Adapter", e.toString());
            }
        }
    }


    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            if (arrayList.size() == 0) {
                return 0;
            }
            return this.items.size();
        }
        return 0;
    }
}
