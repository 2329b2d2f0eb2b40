/*
 * Long-press detector for a RecyclerView whose listener is an ItemSelectListener. It looks up the
 * child under the press point and passes its position to onItemSelected. Presses that hit no
 * child, or arrive with no listener, are ignored. Tap-ups return true and do nothing else.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemLongPress extends GestureDetector.SimpleOnGestureListener {
    final ItemTouchHandler host;
    final RecyclerView recycler;
    final ItemSelectListener listener;

    public RecyclerItemLongPress(ItemTouchHandler host, RecyclerView recycler, ItemSelectListener listener) {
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
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
