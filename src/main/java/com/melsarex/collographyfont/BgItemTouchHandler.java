/*
 * Turns touches on RecyclerView items into position callbacks. A GestureDetector built around
 * BgItemLongPressDetector decides which events count, and onInterceptTouchEvent hands the position
 * of the child under each counted event to the ItemPickListener.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the adapter position under a touch to the listener when the gesture detector consumes the event
 */

public final class BgItemTouchHandler implements RecyclerView.OnItemTouchListener {

    public ItemPickListener listener;

    public GestureDetector gestureDetector;

    public BgItemTouchHandler( Context context, RecyclerView recyclerView, ItemPickListener itemPickListener ) {

        this.listener = itemPickListener;

        this.gestureDetector = new GestureDetector( context, new BgItemLongPressDetector( this, recyclerView, itemPickListener ) );
    }

    @Override
    public boolean onInterceptTouchEvent( RecyclerView recyclerView, MotionEvent motionEvent ) {

        // Only events that land on a child reach the detector, so touches in the gaps between
        // items are never seen by it.
        View childView = recyclerView.findChildViewUnder( motionEvent.getX(), motionEvent.getY() );

        if ( childView != null && this.listener != null && this.gestureDetector.onTouchEvent( motionEvent ) ) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a child without an
            // adapter position, and that value is passed on unchanged.
            this.listener.onItemSelected( recyclerView.getChildAdapterPosition( childView ) );
        }

        // False never claims the gesture, so the list keeps scrolling and the item keeps its own
        // touch handling.
        return false;
    }

    /**
     * RecyclerView calls this only after an intercept returned true, which never happens here.
     */
    @Override
    public void onTouchEvent( RecyclerView recyclerView, MotionEvent motionEvent ) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent( boolean disallowIntercept ) {

    }
}
