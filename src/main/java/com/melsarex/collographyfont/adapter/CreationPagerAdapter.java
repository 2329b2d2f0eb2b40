/*
 * Shows one page per image file listed in MyCreationAc.filePaths, loading each file into an
 * inflated page with Glide. The public context must be set before the pager asks for a page,
 * because instantiateItem uses it for both the inflater and Glide. Each page view is added to the
 * container and also returned as its key, so lookup and removal work on that same view.
 */
package com.melsarex.collographyfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melsarex.collographyfont.MyCreationAc;
import com.melsarex.collographyfont.R;

import java.io.File;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;

public final class CreationPagerAdapter extends PagerAdapter {
    public Context context;
    LayoutInflater inflater;

    @Override
    public final int getCount() {
        // The count is read from the shared static array on each call, so it follows whatever
        // array is assigned there.
        return MyCreationAc.filePaths.length;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((RelativeLayout) obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = this.inflater.inflate(R.layout.viewpager_it, viewGroup, false);
        Glide.with(this.context).load(new File(MyCreationAc.filePaths[i])).into((ImageView) inflate.findViewById(R.id.image_pager_it));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == ((RelativeLayout) obj);
    }
}
