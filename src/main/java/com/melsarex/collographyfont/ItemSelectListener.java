/*
 * Callback that ItemTouchHandler calls with a touched child's position.
 */
package com.melsarex.collographyfont;

public interface ItemSelectListener {

    /**
     * Receives the position of the touched RecyclerView item
     */

    void onItemSelected( int position );
}
