package com.melsarex.collographyfont.simplecropimage;

import android.graphics.Bitmap;

public  final class RotatedBitmap {

    public Bitmap bitmap;
    /**
     * In degrees; the default 0 keeps width and height unswapped.
     */
    public int rotation = 0;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // True when the rotation is an odd multiple of 90 degrees, so width and height swap
    public boolean isRotated() {
        // Integer division: -90 gives -1 % 2 = -1, still non-zero; 45 gives 0.
        return rotation / 90 % 2 != 0;
    }

    public final int getRotatedWidth() {
        return isRotated() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public final int getRotatedHeight() {
        return isRotated() ? bitmap.getWidth() : bitmap.getHeight();
    }
}
