package com.melsarex.collographyfont.ads.nativeAds.ADMob;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Style values for TemplateView. A zero size or color, or a null typeface or drawable, leaves the
 * view's own value in place.
 */
public class NativeTemplateStyle {

    private Typeface secondaryTypeface;
    private float secondaryTextSize;
    private int secondaryTextColor;
    private ColorDrawable secondaryBackground;

    private Typeface primaryTypeface;
    private float primaryTextSize;
    private int primaryTextColor;
    private ColorDrawable primaryBackground;

    private ColorDrawable mainBackground;


    /**
     * The Typeface for the call to action view.
     */
    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    /**
     * The text size for the call to action view. If zero, the default native text view's size is used.
     */
    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    /**
     * The text color for the call to action view. If zero, the default native text view's color is used.
     */
    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    /**
     * The background color for the call to action view. If null, the default native text view's color is used.
     */
    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }


    /**
     * The Typeface for primary text view.
     */
    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    /**
     * The text size for the primary text view. If zero, the default native text view's size is used.
     */
    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    /**
     * The text color for the primary text view. If zero the default native text view's color is used.
     */
    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    /**
     * The background color for the primary text view. If null the default native text view's color is used.
     */
    public ColorDrawable getPrimaryBackground() {
        return primaryBackground;
    }


    /**
     * The background color for the whole template. If null, the layout's own background is used.
     */
    public ColorDrawable getMainBackground() {
        return mainBackground;
    }

    /**
     * Builder holding a NativeTemplateStyle instance.
     */
    public static class Builder {

        /**
         * Every field starts at its Java default, null or zero, so an untouched style changes
         * nothing.
         */
        private NativeTemplateStyle style = new NativeTemplateStyle();

    }
}
