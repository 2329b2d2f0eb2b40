/*
 * Builds the layout in code: a swatch strip on top and three seek bars that the dialog itself
 * listens to, so every move repaints the swatch. The bars hold hue in degrees and saturation and
 * value as percentages, and getColor turns their positions back into a colour for both the swatch
 * and the OK button.
 */
package com.melsarex.collographyfont.brush.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour dialog with hue, saturation and value bars over a swatch of the colour they make. OK
 * hands the colour to the listener; Cancel hands it null.
 */
public class HSVColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar[] bars = new SeekBar[3];
    private final View swatch;

    public interface OnColorSelectedListener {
        void onColorSelected(Integer color);
    }

    public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        // Full width (-1 is MATCH_PARENT) and 48 dp high, converted to pixels by the display
        // density.
        layout.addView(swatch, new LinearLayout.LayoutParams(-1, Math.round(48 * context.getResources().getDisplayMetrics().density)));
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(i == 0 ? 360 : 100);
            // Example: blue gives hsv {240, 1, 1}, so the bars start at 240, 100 and 100, with
            // saturation and value scaled by 100 to fit their 0-100 bars.
            bars[i].setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i]);
        }
        // Paints the swatch with the initial colour, because no bar has changed yet; the arguments
        // are ignored.
        onProgressChanged(null, 0, false);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(null);
            }
        });
    }

    private int getColor() {
        // Positions are whole degrees and percents, so the colour handed back can differ slightly
        // from initialColor even if no bar moved.
        return Color.HSVToColor(new float[]{bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f});
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
