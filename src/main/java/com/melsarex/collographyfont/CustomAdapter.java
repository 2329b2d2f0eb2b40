/*
 * Adapter that shows the promoted apps from AdData as rows of a title and an image, and opens a
 * tapped app's store page. The row count follows AdData.titles. Each position reads titles,
 * imageUrls and packageNames at the same index, so those lists must be at least as long as titles.
 */
package com.melsarex.collographyfont;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class CustomAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater = null;

    public CustomAdapter(Context mainActivity) {
        context = mainActivity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return AdData.titles.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView title;
        ImageView thumbnail;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        // A new row is inflated on every call, and convertView is not reused.
        rowView = inflater.inflate(R.layout.grid_item1, null);
        holder.title = (TextView) rowView.findViewById(R.id.textView1);
        holder.thumbnail = (ImageView) rowView.findViewById(R.id.imageView1);

        holder.title.setText(AdData.titles.get(position));
        // Glide loads the image asynchronously and sets it on the view once it is ready.
        Glide.with(context).load(AdData.imageUrls.get(position)).into(holder.thumbnail);


        rowView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // Tries the market: scheme first. When no app can handle it, the catch opens
                    // the same listing in a browser.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdData.packageNames.get(position))));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AdData.packageNames.get(position))));
                }
            }
        });


        return rowView;
    }

}
