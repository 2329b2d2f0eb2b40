/*
 * Makes RecyclerView smooth scrolls stop with the target item at the start of the list.
 * smoothScrollToPosition builds a LinearScroller aimed at the requested position and hands it to
 * the manager. The scroller borrows the manager's own direction vector for the target and snaps
 * vertically to the start edge.
 */
package com.android.support.exitpage.view;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    protected LinearLayoutManagerWithSmoothScroller() {
        super(null);
    }

    class LinearScroller extends LinearSmoothScroller {
        public LinearScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START, so the target's top edge lines up with the
            // top of the list.
            return -1;
        }
    }
}
