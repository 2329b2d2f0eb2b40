package com.melsarex.collographyfont;

import android.view.View;

public final class ShareBottomPanelToggle implements View.OnClickListener {
    final SharActi activity;

    public ShareBottomPanelToggle(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This counter is shared across listeners. Every 25th increment shows an interstitial and
        // resets it to 0.
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            activity.showInterstitialAd();
            DownloadCache.actionCount = 0;
        }

        // 8 is GONE and 0 is VISIBLE. Toggling feather closes intensity, so the two panels never
        // show together.
        if (activity.fetherSeekLayout.getVisibility() == 8) {
            activity.fetherSeekLayout.setVisibility(0);
        } else {
            activity.fetherSeekLayout.setVisibility(8);
        }

        if (activity.intensitySeekLayout.getVisibility() == 0) {
            activity.intensitySeekLayout.setVisibility(8);
        }

    }
}
