/*
 * Reacts to a sticker's operations on the CreatImage screen: removal takes the sticker out of
 * photoBorderLayout, and selection moves edit mode to the chosen sticker.
 */
package com.melsarex.collographyfont;

import com.melsarex.collographyfont.view.StickerView;

public final class StickerOperationListener implements StickerView.OperationListener {
    final CreatImage owner;
    final StickerView sticker;

    public StickerOperationListener(CreatImage creatImage, StickerView stickerView) {
        owner = creatImage;
        sticker = stickerView;
    }

    @Override
    public void removeSticker() {
       owner.photoBorderLayout.removeView(sticker);
    }

    @Override
    public void onStickerSelected(StickerView stickerView) {
        // The old sticker leaves edit mode before the swap, which keeps one sticker in edit mode;
        // activeSticker must already be non-null.
        owner.activeSticker.setInEdit(false);
        owner.activeSticker = stickerView;
        owner.activeSticker.setInEdit(true);
    }

    @Override
    public void onStickerReleased(StickerView stickerView) {
    }


}
