/*
 * Leaves the progress-to-width conversion to a subclass and shows the result rounded, so 19.4
 * appears as 19 px.
 */
package com.melsarex.collographyfont.brush.widget;

import android.content.Context;

/**
 * Shows the stroke width that a size bar value gives with the current brush.
 */
public abstract class SizePopupWindow extends PopupSeekBar.ValuePopupWindow {

    public SizePopupWindow(Context context) {
        super(context);
    }

    public abstract float toBrushSize(float progressValue);

    @Override
    protected String format(int progress) {
        return Math.round(toBrushSize(progress)) + " px";
    }
}
