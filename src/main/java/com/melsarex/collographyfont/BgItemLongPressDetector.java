/*
 * Gesture callback that turns a long press on a RecyclerView into an item pick. It finds the child
 * view under the touch point and passes that child's position to the ItemPickListener. Single
 * tap-ups are reported as consumed but trigger nothing.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BgItemLongPressDetector extends GestureDetector.SimpleOnGestureListener {
    final BgItemTouchHandler host;
    final RecyclerView recycler;
    final ItemPickListener listener;

    public BgItemLongPressDetector(BgItemTouchHandler host, RecyclerView recycler, ItemPickListener listener) {
        this.host = host;
        this.recycler = recycler;
        this.listener = listener;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        View childView = this.recycler.findChildViewUnder(event.getX(), event.getY());
        // A press over empty space, or with no listener set, is ignored.
        if (childView != null && this.listener != null) {
            this.listener.onItemSelected(this.recycler.getChildPosition(childView));
        }

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
