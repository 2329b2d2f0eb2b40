/*
 * Counterpart of the bottom toggle, for the intensity panel. Each click sets the intensity seek
 * bar to visible when it is gone and to gone otherwise, then hides the feather panel. It also
 * bumps DownloadCache.actionCount; on reaching 25 it shows an interstitial ad and starts the count
 * over.
 */
package com.melsarex.collographyfont;

import android.view.View;

public final class ShareTopPanelToggle implements View.OnClickListener {
    final SharActi activity;

    public ShareTopPanelToggle(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            activity.showInterstitialAd();
            DownloadCache.actionCount = 0;
        }

        // Opening this panel closes the feather panel, so at most one is shown.
        if (activity.intensitySeekLayout.getVisibility() == View.GONE) {
            activity.intensitySeekLayout.setVisibility(View.VISIBLE);
        } else {
            activity.intensitySeekLayout.setVisibility(View.GONE);
        }

        if (activity.fetherSeekLayout.getVisibility() == View.VISIBLE) {
            activity.fetherSeekLayout.setVisibility(View.GONE);
        }

    }
}
