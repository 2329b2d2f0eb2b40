/*
 * Click handler on the share screen that shows or hides the feather seek-bar panel and hides the
 * intensity panel if it is open. Every click counts toward the shared action counter. The 25th
 * click shows an interstitial ad and resets the count to 0.
 */
package com.melsarex.collographyfont;

import android.view.View;

public final class ShareBottomPanelToggle implements View.OnClickListener {
    final SharActi activity;

    public ShareBottomPanelToggle(SharActi activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            activity.showInterstitialAd();
            DownloadCache.actionCount = 0;
        }

        // Toggling feather closes intensity, so the two panels never show together.
        if (activity.fetherSeekLayout.getVisibility() == View.GONE) {
            activity.fetherSeekLayout.setVisibility(View.VISIBLE);
        } else {
            activity.fetherSeekLayout.setVisibility(View.GONE);
        }

        if (activity.intensitySeekLayout.getVisibility() == View.VISIBLE) {
            activity.intensitySeekLayout.setVisibility(View.GONE);
        }

    }
}
