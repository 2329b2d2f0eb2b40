/*
 * Callback that receives the adapter position of a chosen list item.
 */
package com.melsarex.collographyfont;

public interface ItemPickListener {

    /**
     * Receives the adapter position of the touched RecyclerView item
     */

    void onItemSelected( int position );
}
