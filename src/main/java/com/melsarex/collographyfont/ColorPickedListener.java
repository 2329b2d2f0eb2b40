/*
 * Positive-button callback of the colour dialog. It sets the picked colour on the share screen's
 * vignette paint and re-applies the activity's stored intensity.
 */
package com.melsarex.collographyfont;

import android.content.DialogInterface;

import unnamed.ColorListCallback;

// picked the color and update the color
final class ColorPickedListener implements ColorListCallback {
    final ShareColorDialogOpener opener;

    ColorPickedListener(ShareColorDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onColorPicked(DialogInterface dialog, int color, Integer[] colors) {
        this.opener.activity.vignetteImage.vignettePaint.setColor(color);
        this.opener.activity.vignetteImage.setVignetteIntensity(this.opener.activity.intensity);
        // Collects the non-null picked colours as uppercase hex, one per line after "Color List:".
        // For example, 0xFFFF0000 becomes "#FFFF0000". The builder stays null when every entry is
        // null.
        if (colors != null) {
            StringBuilder builder = null;

            for(int index = 0; index < colors.length; ++index) {
                Integer picked = colors[index];
                if (picked != null) {
                    if (builder == null) {
                        builder = new StringBuilder("Color List:");
                    }

                    builder.append("\r\n#" + Integer.toHexString(picked).toUpperCase());
                }
            }
        }

    }
}
