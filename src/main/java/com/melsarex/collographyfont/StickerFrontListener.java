/*
 * Click handler bound to one sticker view. It brings that sticker to the front of its parent only
 * when it is the editor's active sticker; clicks on any other sticker do nothing.
 */
package com.melsarex.collographyfont;

import android.view.View;

import com.melsarex.collographyfont.view.StickerView;

public final class StickerFrontListener implements View.OnClickListener {
    final StickerView sticker;
    final CreatImage image;

    public StickerFrontListener(CreatImage host, StickerView sticker) {
        this.image = host;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        if (this.image.activeSticker == this.sticker) {
            this.sticker.bringToFront();
        }

    }
}
