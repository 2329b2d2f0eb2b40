/*
 * Dialog click listener whose onClick does nothing, for buttons that need a listener but no action
 * of their own.
 */
package com.melsarex.collographyfont;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    final CreatImage owner;

    public NoOpClickListener(CreatImage creatImage) {
        owner = creatImage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }

}
