/*
 * Shows one pager page per entry in urls, loading each image with Glide from a fixed media base
 * URL. Each inflated page is added to the container and also returned as its key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.data.StringHolder;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;

public final class UrlPagerAdapter extends PagerAdapter {
    /**
     * This field is package-private and has no setter here, so code in this package must assign it
     * before the first page is created.
     */
    Context context;
    LayoutInflater inflater;
    public List urls;

    @Override
    public final int getCount() {
        return this.urls.size();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((RelativeLayout) obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = this.inflater.inflate(R.layout.viewpager_it, viewGroup, false);
        Glide.with(this.context).load("http://media.example/" + ((StringHolder) this.urls.get(i))).into((ImageView) inflate.findViewById(R.id.image_pager_it));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == ((RelativeLayout) obj);
    }
}
