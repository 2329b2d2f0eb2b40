/*
 * Turns touches on RecyclerView items into position callbacks. A GestureDetector around
 * RecyclerItemLongPressAlt decides which events count, and onInterceptTouchEvent gives the
 * ItemSelectListener the position of the child under each counted event.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the child under a touch to the listener when the gesture detector consumes the event
 */

public final class ItemTouchHandlerAlt implements RecyclerView.OnItemTouchListener {

    public ItemSelectListener listener;

    public GestureDetector gestureDetector;

    public ItemTouchHandlerAlt( Context context, RecyclerView recyclerView, ItemSelectListener itemSelectListener ) {

        this.listener = itemSelectListener;

        this.gestureDetector = new GestureDetector( context, new RecyclerItemLongPressAlt( this, recyclerView, itemSelectListener ) );
    }

    @Override
    public boolean onInterceptTouchEvent( RecyclerView recyclerView, MotionEvent motionEvent ) {

        // Only touches that land on a child reach the detector; a touch in the gaps between items
        // is not seen by it.
        View childView = recyclerView.findChildViewUnder( motionEvent.getX(), motionEvent.getY() );

        if ( childView != null && this.listener != null && this.gestureDetector.onTouchEvent( motionEvent ) ) {
            // getChildPosition gives the child's position in the adapter, which is what the
            // listener receives.
            this.listener.onItemSelected( recyclerView.getChildPosition( childView ) );
        }

        // Returning false leaves the gesture to the list, which keeps scrolling and dispatching
        // touches to its items.
        return false;
    }

    /**
     * Called only after an intercept that returns true, and no intercept here ever does.
     */
    @Override
    public void onTouchEvent( RecyclerView recyclerView, MotionEvent motionEvent ) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent( boolean disallowIntercept ) {

    }
}
