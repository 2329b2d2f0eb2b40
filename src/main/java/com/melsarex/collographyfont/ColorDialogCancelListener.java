/*
 * Handles the negative button that ShareColorDialogOpener attaches to its colour dialog; unlike
 * ColorPickedListener, which repaints the vignette, the click body is empty.
 */
package com.melsarex.collographyfont;

import android.content.DialogInterface;

/**
 * Cancel leaves the vignette colour as it was.
 */
final class ColorDialogCancelListener implements DialogInterface.OnClickListener {
    final ShareColorDialogOpener opener;

    ColorDialogCancelListener(ShareColorDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
