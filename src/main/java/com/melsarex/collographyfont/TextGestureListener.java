/*
 * Gesture callbacks for a piece of dragged text, holding the drag listener that its moves are
 * meant for.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on a dragged TextArt. Claiming the touch that starts on the text makes the moves that
 * follow reach TextDragListener.
 */
public final class TextGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TextDragListener dragListener;

    public TextGestureListener(TextDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // A false result on the down event would let the view decline the touch, and the moves
        // after it would never arrive.
        return true;
    }
}
