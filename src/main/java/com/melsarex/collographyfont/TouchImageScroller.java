/*
 * Holds one scroller for a TouchImageView and chooses it once in the constructor by SDK level. The
 * legacy flag records which of the two fields is set; the other field stays null.
 */
package com.melsarex.collographyfont;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

// Uses Scroller before API 9, OverScroller otherwise
@TargetApi(9)
final class TouchImageScroller {
    final TouchImageView view;
    boolean legacy;
    OverScroller overScroller;
    Scroller scroller;

    public TouchImageScroller(TouchImageView view, Context context) {
        this.view = view;
        if (Build.VERSION.SDK_INT < 9) {
            this.legacy = true;
            this.scroller = new Scroller(context);
        } else {
            this.legacy = false;
            this.overScroller = new OverScroller(context);
        }

    }
}
