/*
 * ImageView subclass with only the two-argument constructor, the one used when the view is
 * inflated from XML.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a creation page.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
