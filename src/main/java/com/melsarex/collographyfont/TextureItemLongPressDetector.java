/*
 * Reports a long press on a RecyclerView item, by position, to an ItemTapCallback, as the other
 * detectors do for their listener types.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TextureItemLongPressDetector extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener host;
    final RecyclerView recycler;
    final ItemTapCallback listener;

    public TextureItemLongPressDetector(RecyclerTouchListener host, RecyclerView recycler, ItemTapCallback listener) {
        this.host = host;
        this.recycler = recycler;
        this.listener = listener;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        View childView = this.recycler.findChildViewUnder(e.getX(), e.getY());
        // The callback is skipped when no child lies under the press, as between or past items, or
        // when the listener is null.
        if (childView != null && this.listener != null) {
            this.listener.onItemSelected(this.recycler.getChildPosition(childView));
        }

    }

    /**
     * Returning true marks the tap-up as handled. No item callback fires for plain taps.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
