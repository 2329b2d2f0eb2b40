/*
 * Color-picker callback that clears the card image's bitmap and paints the card's background with
 * the picked color.
 */
package com.melsarex.collographyfont;

import android.content.DialogInterface;

import unnamed.ColorListCallback;

public final class BackgroundColorPickListener implements ColorListCallback {
    final CreatImage owner;

    public BackgroundColorPickListener(CreatImage creatImage) {
        owner = creatImage;
    }
    @Override
    public void onColorPicked(DialogInterface dialogInterface, int color, Integer[] colors) {
        // The bitmap is cleared first so the new background color is not hidden behind an earlier
        // image.
        owner.cardImage.setImageBitmap(null);
        owner.cardImage.setBackgroundColor(color);
        StringBuilder       colorList = null;

        if (colors != null) {
            for (Integer integer : colors) {
                if (integer == null)
                    continue;
                if (colorList == null) {
                    colorList = new StringBuilder("Color List:");
                }
                // An opaque red, 0xFFFF0000, adds a line reading #FFFF0000; null entries are
                // skipped.
                colorList.append("\r\n#" + Integer.toHexString(integer).toUpperCase());
            }
        }
    }
}
