package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView into item clicks. When the gesture detector accepts an event
 * over a child view, the listener receives that view and its adapter position.
 */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener.OnItemClickListener listener;
    GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the view has no bound adapter
            // item.
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            // Returning true intercepts the gesture, so later events go to this listener instead
            // of the child.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean bln) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
