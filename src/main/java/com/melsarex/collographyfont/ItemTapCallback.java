/*
 * Callback that takes the position of a tapped list item.
 */
package com.melsarex.collographyfont;

public interface ItemTapCallback {
    /**
     * Receives the position of a RecyclerView item
     */

    void onItemSelected( int position );
}
