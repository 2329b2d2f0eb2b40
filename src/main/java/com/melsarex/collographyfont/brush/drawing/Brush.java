/*
 * Holds a brush's fixed settings; PaintView reads the package-private cap, blur and size range
 * when a stroke starts.
 */
package com.melsarex.collographyfont.brush.drawing;

import android.graphics.Paint;

/**
 * A brush: its icon, the colour it starts with, the stroke width range that the size bar's 0-1
 * scale covers, and how its strokes end and blur.
 */
public class Brush {
    public final int iconResId;
    public final int defaultColor;
    final float minSize;
    final float maxSize;
    final Paint.Cap cap;
    final float blurRadius;

    Brush(int iconResId, int defaultColor, float minSize, float maxSize, Paint.Cap cap, float blurRadius) {
        this.iconResId = iconResId;
        this.defaultColor = defaultColor;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.cap = cap;
        this.blurRadius = blurRadius;
    }

    /**
     * Stroke width in pixels for a size scale from 0 to 1.
     */
    public float getSizeFromScale(float scale) {
        // Linear with no clamping: a pen from 2 to 60 px at scale 0.3 gives 2 + 58 × 0.3 = 19.4
        // px, and scales outside 0-1 fall outside the range.
        return minSize + (maxSize - minSize) * scale;
    }
}
