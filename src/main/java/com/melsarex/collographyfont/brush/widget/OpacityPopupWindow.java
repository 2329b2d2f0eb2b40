/*
 * Shows the bar's raw progress followed by a percent sign, so progress 50 reads 50%.
 */
package com.melsarex.collographyfont.brush.widget;

import android.content.Context;

/**
 * Shows an opacity bar value as a percentage.
 */
public class OpacityPopupWindow extends PopupSeekBar.ValuePopupWindow {

    public OpacityPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected String format(int progress) {
        return progress + "%";
    }
}
