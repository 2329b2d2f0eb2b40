package com.melsarex.collographyfont;

import android.view.View;

import unnamed.ColorDialogBuilder;

// open a dialog and choose color
public final class ShareColorDialogOpener implements View.OnClickListener {
    final SharActi activity;

    public ShareColorDialogOpener(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // The counter is shared with the panel toggles. At 25 an interstitial shows and the count
        // resets to 0.
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            activity.showInterstitialAd();
            DownloadCache.actionCount = 0;
        }
        // Both seek panels are closed first so they do not stay open under the colour dialog.
        if (activity.fetherSeekLayout.getVisibility() == View.VISIBLE) {
            activity.fetherSeekLayout.setVisibility(View.GONE);
        }

        if (activity.intensitySeekLayout.getVisibility() == View.VISIBLE) {
            activity.intensitySeekLayout.setVisibility(View.GONE);
        }

        ColorDialogBuilder.with(activity).setDensity(12).setPositiveButton("ok",
                new ColorPickedListener(this)).setNegativeButton("cancel", new ColorDialogCancelListener(this)).build().show();
    }
}
