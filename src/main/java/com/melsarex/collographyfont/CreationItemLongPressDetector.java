/*
 * Turns a long press on the creations RecyclerView into an item callback. The child view under the
 * touch point is looked up, and its position is handed to
 * OnItemLongPressListener.onItemLongPressed. onSingleTapUp returns true, which marks the tap as
 * consumed without acting on it.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CreationItemLongPressDetector extends GestureDetector.SimpleOnGestureListener {
    final RecyclerLongPressListener host;
    final RecyclerView recycler;
    final OnItemLongPressListener listener;

    public CreationItemLongPressDetector(RecyclerLongPressListener host, RecyclerView recycler, OnItemLongPressListener listener) {
        this.host = host;
        this.recycler = recycler;
        this.listener = listener;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        View childView = this.recycler.findChildViewUnder(event.getX(), event.getY());
        // Presses over empty space are dropped.
        if (childView != null && this.listener != null) {
            this.listener.onItemLongPressed(this.recycler.getChildPosition(childView));
        }

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
