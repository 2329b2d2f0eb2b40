/*
 * Same long-press handling as RecyclerItemLongPress, for the ItemTouchHandlerAlt host.
 * findChildViewUnder locates the child under the press, and its position goes to the
 * ItemSelectListener. Nothing happens when the press misses every child or no listener was given.
 * onSingleTapUp just reports true.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemLongPressAlt extends GestureDetector.SimpleOnGestureListener {
    final RecyclerView recycler;
    final ItemTouchHandlerAlt host;
    final ItemSelectListener listener;

    public RecyclerItemLongPressAlt(ItemTouchHandlerAlt host, RecyclerView recycler, ItemSelectListener listener) {
        this.host = host;
        this.recycler = recycler;
        this.listener = listener;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        View childView = this.recycler.findChildViewUnder(event.getX(), event.getY());
        if (childView != null && this.listener != null) {
            this.listener.onItemSelected(this.recycler.getChildPosition(childView));
        }

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
