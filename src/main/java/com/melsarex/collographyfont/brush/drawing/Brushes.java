/*
 * Builds the brush array on first request and keeps it in a static field, so its pixel sizes
 * follow the density of the first context used.
 */
package com.melsarex.collographyfont.brush.drawing;

import android.content.Context;
import android.graphics.Paint;

import com.melsarex.collographyfont.R;

/**
 * The brushes of the paint screen, loaded once per process.
 */
public class Brushes {
    private static Brush[] brushes;

    public static void loadBrushes(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are written in dp and multiplied by density; an array index is the brush id that
        // BrushSelectFragment hands back.
        brushes = new Brush[]{
                new Brush(R.drawable.brush_pen, 0xff212121, density, 30 * density, Paint.Cap.ROUND, 0),
                new Brush(R.drawable.brush_marker, 0xffe53935, 4 * density, 60 * density, Paint.Cap.SQUARE, 0),
                new Brush(R.drawable.brush_airbrush, 0xff43a047, 8 * density, 80 * density, Paint.Cap.ROUND, 6 * density)};
    }

    public static Brush[] getBrushes(Context context) {
        if (brushes == null) {
            loadBrushes(context);
        }
        return brushes;
    }
}
