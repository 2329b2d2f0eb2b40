/*
 * Seek-bar listener that maps progress to the vignette feather as progress/100, so 50 gives 0.5.
 * Start and stop of tracking are ignored.
 */
package com.melsarex.collographyfont;

import android.widget.SeekBar;

public final class VignetteFeatherListener implements SeekBar.OnSeekBarChangeListener {
    final SharActi activity;

    public VignetteFeatherListener(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.vignetteImage.setVignetteFeather((float)progress / (float)100);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
