/*
 * Tests whether the view's text, drawn at a trial size, fits a given rectangle, returning -1 when
 * it fits and 1 when it does not, never 0. One-line views use the font spacing as height and the
 * measured width. Other views wrap the text with a StaticLayout at the view's width limit and use
 * its height and widest line. The view's shared paint keeps the trial size after each call.
 */
package com.melsarex.collographyfont.TextCreation;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.method.TransformationMethod;

public final class TextFitChecker implements TextSizeTester {
    final AutoResizeTextView textView;
    final RectF textBounds = new RectF();

    public TextFitChecker(AutoResizeTextView autoResizeTextView) {
        textView = autoResizeTextView;
    }

    @Override
    @TargetApi(16)
    public final int testTextSize(int i, RectF rectF) {
        this.textView.paint.setTextSize((float) i);
        TransformationMethod transformationMethod = this.textView.getTransformationMethod();
        // The transformation method, if any, is applied first, so the text is measured as it is
        // displayed.
        String text = transformationMethod != null ? transformationMethod.getTransformation(this.textView.getText(), this.textView).toString() : this.textView.getText().toString();
        int maxLines = this.textView.getMaxLines();
        int result = -1;
        if (maxLines == 1) {
            this.textBounds.bottom = this.textView.paint.getFontSpacing();
            this.textBounds.right = this.textView.paint.measureText(String.valueOf(text));
        } else {
            StaticLayout staticLayout = new StaticLayout(text, textView.paint, this.textView.widthLimit, Layout.Alignment.ALIGN_NORMAL, this.textView.spacingMult, this.textView.spacingAdd, true);
            // -1 means no line limit; for example, 3 wrapped lines with a limit of 2 return 1
            // without measuring.
            if (this.textView.getMaxLines() != -1 && staticLayout.getLineCount() > this.textView.getMaxLines()) {
                return 1;
            }
            this.textBounds.bottom = (float) staticLayout.getHeight();
            int lineCount = staticLayout.getLineCount();
            int maxWidth = -1;
            for (int line = 0; line < lineCount; line++) {
                if (((float) maxWidth) < staticLayout.getLineWidth(line)) {
                    // Widths are truncated to int, so lines of 80.4 and 120.7 give 120.
                    maxWidth = (int) staticLayout.getLineWidth(line);
                }
            }
            this.textBounds.right = (float) maxWidth;
        }
        this.textBounds.offsetTo(0.0f, 0.0f);
        // For example, bounds of 120 by 40 checked against a 100 by 50 rectangle at the origin
        // fail on width and return 1.
        if (!rectF.contains(this.textBounds)) {
            result = 1;
        }
        return result;
    }
}
