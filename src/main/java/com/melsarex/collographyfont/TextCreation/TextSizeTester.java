/*
 * Size test contract: TextFitChecker returns -1 when size i fits rectF, and 1 otherwise.
 */
package com.melsarex.collographyfont.TextCreation;

import android.graphics.RectF;

public interface TextSizeTester {
    int testTextSize(int i, RectF rectF);
}
