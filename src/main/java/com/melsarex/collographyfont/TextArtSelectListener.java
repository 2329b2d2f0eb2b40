/*
 * Click handler for one TextArt. It raises that view above its siblings, makes it the editor's
 * activeTextView and hides the text editors.
 */
package com.melsarex.collographyfont;

import android.view.View;

import com.melsarex.collographyfont.TextCreation.TextArt;

// TextArt binded to this
public final class TextArtSelectListener implements View.OnClickListener {
    final TextArt textArt;
    final CreatImage image;

    public TextArtSelectListener(CreatImage host, TextArt textArt) {
        this.image = host;
        this.textArt = textArt;
    }

    @Override
    public final void onClick(View view) {
        this.textArt.bringToFront();
        // When the active view changes, hideTextEditors runs twice: once here and once after the
        // switch.
        if (this.image.activeTextView != this.textArt) {
            this.image.hideTextEditors();
        }

        this.image.activeTextView = this.textArt;
        this.image.hideTextEditors();
    }
}
