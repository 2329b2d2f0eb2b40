/*
 * Runnable that hides the soft keyboard for the window holding the given view.
 */
package com.melsarex.collographyfont.TextCreation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardRunnable implements Runnable {
    final View targetView;

    public HideKeyboardRunnable(View view) {
        targetView = view;
    }

    @Override
    public final void run() {
        // The view must be attached when this runs, since a detached view has no window token to
        // hide from.
        InputMethodManager inputMethodManager = (InputMethodManager) targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS: a keyboard the user forced open stays up.
        inputMethodManager.hideSoftInputFromWindow(targetView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
