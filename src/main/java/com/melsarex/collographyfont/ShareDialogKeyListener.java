package com.melsarex.collographyfont;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ShareDialogKeyListener implements DialogInterface.OnKeyListener {
    final SharActi activity;

    public ShareDialogKeyListener(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // This listener is called for each key action, both down and up.
        if (i == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            activity.finish();
        }
        // Returning false leaves the event unconsumed even after finishing.
        return false;
    }
}
