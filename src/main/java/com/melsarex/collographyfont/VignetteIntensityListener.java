/*
 * Seek-bar listener that converts progress to a vignette intensity. It stores the value on
 * SharActi, for ColorPickedListener to re-apply, and sets it on the image.
 */
package com.melsarex.collographyfont;

import android.widget.SeekBar;

public final class VignetteIntensityListener implements SeekBar.OnSeekBarChangeListener {
    final SharActi activity;

    public VignetteIntensityListener(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This works out to progress * 2, so 0 gives 0 and 50 gives 100.
        int intensity = (progress + 50) * 2 - 100;
        this.activity.intensity = intensity;
        this.activity.vignetteImage.setVignetteIntensity(intensity);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
