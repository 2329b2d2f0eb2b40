/*
 * Closes the dialog and finishes the owning CreatImage activity when the back key arrives, so
 * backing out of this dialog also leaves the screen.
 */
package com.melsarex.collographyfont;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final CreatImage owner;

    public BackKeyDismissListener(CreatImage creatImage) {
        owner = creatImage;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            owner.finish();
        }

        return false;
    }
}
