/*
 * Registers itself as the SeekBar's only real listener and keeps the caller's listener aside,
 * forwarding every callback to it after updating the optional popup. Starting a drag fills the
 * popup with the current value and shows it, each change rewrites its text, and stopping hides it;
 * without a popup the bar behaves like a plain SeekBar.
 */
package com.melsarex.collographyfont.brush.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar that shows its value in a popup above it while the user drags the thumb. The listener
 * set on it is still told of every change.
 */
public class PopupSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private OnSeekBarChangeListener listener;
    private ValuePopupWindow valuePopupWindow;

    public PopupSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass method directly because the override below only stores the outer
        // listener; this registration routes every event through this class.
        super.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setValuePopupWindow(ValuePopupWindow valuePopupWindow) {
        this.valuePopupWindow = valuePopupWindow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (valuePopupWindow != null) {
            valuePopupWindow.showValue(progress);
        }
        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (valuePopupWindow != null) {
            valuePopupWindow.showValue(getProgress());
            // showAsDropDown places the popup below the bar's bottom edge, so shifting it up by
            // twice the height puts its top one bar height above the bar: with a 40 px bar, 80 px
            // up from the bottom.
            valuePopupWindow.showAsDropDown(this, 0, -2 * getHeight());
        }
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (valuePopupWindow != null) {
            valuePopupWindow.dismiss();
        }
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Popup that shows a seek bar value as text.
     */
    public abstract static class ValuePopupWindow extends PopupWindow {

        public ValuePopupWindow(Context context) {
            super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getContentView().setBackgroundColor(0xEE333333);
            ((TextView) getContentView()).setTextColor(0xFFFFFFFF);
            getContentView().setPadding(16, 8, 16, 8);
        }

        protected abstract String format(int progress);

        public void showValue(int progress) {
            ((TextView) getContentView()).setText(format(progress));
        }
    }
}
