/*
 * Color-picker callback that sets the active TextArt's text color, removing any texture shader
 * first.
 */
package com.melsarex.collographyfont;

import android.content.DialogInterface;

import com.melsarex.collographyfont.TextCreation.TextArt;

import unnamed.ColorListCallback;

public final class TextColorPickListener implements ColorListCallback {
    final CreatImage owner;

    public TextColorPickListener(CreatImage creatImage) {
        owner = creatImage;
    }

    @Override
    public void onColorPicked(DialogInterface dialogInterface, int color, Integer[] colors) {
        StringBuilder       colorList = null;
        // Only a TextArt is changed; for any other active view the pick has no visible effect.
        if ((this.owner.activeTextView instanceof TextArt)) {


            ((TextArt) this.owner.activeTextView).setShadert(null);
            ((TextArt) this.owner.activeTextView).setColorText(color);
        }
        if (colors != null) {
            for (Integer integer : colors) {
                if (integer == null)
                    continue;
                if (colorList == null) {
                    colorList = new StringBuilder("Color List:");
                }
                // Non-null entries become lines such as #FF00FF00 for opaque green, in uppercase
                // because toUpperCase is applied to the hex digits.
                colorList.append("\r\n#" + Integer.toHexString(integer).toUpperCase());
            }
        }
    }
}
