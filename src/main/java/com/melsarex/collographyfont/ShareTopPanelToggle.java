package com.melsarex.collographyfont;

import android.view.View;

public final class ShareTopPanelToggle implements View.OnClickListener {
    final SharActi activity;

    public ShareTopPanelToggle(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The static counter is shared with other listeners. On the 25th click an interstitial
        // shows and the count restarts at 0.
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            activity.showInterstitialAd();
            DownloadCache.actionCount = 0;
        }

        // 8 is GONE and 0 is VISIBLE. Opening this panel closes the feather panel, so at most one
        // is shown.
        if (activity.intensitySeekLayout.getVisibility() == 8) {
            activity.intensitySeekLayout.setVisibility(0);
        } else {
            activity.intensitySeekLayout.setVisibility(8);
        }

        if (activity.fetherSeekLayout.getVisibility() == 0) {
            activity.fetherSeekLayout.setVisibility(8);
        }

    }
}
