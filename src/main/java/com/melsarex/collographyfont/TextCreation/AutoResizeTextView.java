/*
 * Fits the text each time its words, view size or typeface change: each change runs a binary
 * search over whole pixel sizes, from 8 up to the size set in the layout. TextFitChecker judges
 * each trial size against the padded area, and the largest size it accepts becomes the view's
 * size.
 */
package com.melsarex.collographyfont.TextCreation;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that shrinks its text to the largest size, up to the size it was given, at which the
 * text fits inside the view.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Lower bound of the search; text that doesn't fit even at 8 px is still set to 8 px.
     */
    private static final int MIN_TEXT_SIZE = 8;

    /**
     * Trial paint of the fit search; the view's own paint keeps the size found.
     */
    public TextPaint paint;
    public int widthLimit;
    public float spacingMult = 1.0f;
    public float spacingAdd = 0.0f;
    /**
     * Field initialisers run only after the super constructor, so this and paint are still null
     * while TextView's constructor sets the first text.
     */
    private final TextSizeTester sizeTester = new TextFitChecker(this);
    private final RectF available = new RectF();
    /**
     * The layout size in px, read once after the super constructor; fitText never raises the text
     * above it.
     */
    private final float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
    }

    /**
     * Binary search of the largest size that TextFitChecker accepts.
     */
    private void fitText() {
        // The area left inside the compound padding; a view not yet laid out gives 0 or less.
        widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // The null check covers calls made during TextView's constructor, before paint exists; a
        // view with no room yet keeps its size.
        if (paint == null || widthLimit <= 0 || height <= 0) {
            return;
        }
        // The trial paint takes the current typeface and style first, so each trial measures the
        // same font as the view.
        paint.set(getPaint());
        available.set(0, 0, widthLimit, height);
        // Example with a layout size of 40: trials 24, 32, 36, 38 and so on narrow to the largest
        // size that fits. A layout size below 8 skips the loop and sets 8.
        int low = MIN_TEXT_SIZE;
        int high = (int) maxTextSize;
        int best = low;
        while (low <= high) {
            int middle = (low + high) / 2;
            if (sizeTester.testTextSize(middle, available) < 0) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        // super skips any setTextSize override, and the size is in px, matching the bounds of the
        // search.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
        fitText();
    }
}
