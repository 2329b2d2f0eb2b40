/*
 * How RecyclerLongPressListener reports the touched item's position.
 */
package com.melsarex.collographyfont;

public interface OnItemLongPressListener {

    /**
     * Receives the adapter position of the touched RecyclerView item
     */

    void onItemLongPressed( int position );
}
