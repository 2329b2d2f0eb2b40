/*
 * Handles a pick in the downloadable-background list. It stores the picked
 * DownloadCache.backgroundList entry as the DownloadBackgroundTask's selectedUrl, then starts an
 * ImageDownloadTask for that entry and position on AsyncTask's thread-pool executor, so several
 * downloads can run at once.
 */
package com.melsarex.collographyfont;

import android.os.AsyncTask;

import com.melsarex.collographyfont.adapter.DownloadAdapter;

public final class BgDownloadClickListener implements ItemPickListener {
    DownloadAdapter adapter;
    final DownloadBackgroundTask task;

    public BgDownloadClickListener(DownloadBackgroundTask host, DownloadAdapter adapter) {
        this.task = host;
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(int position) {
        this.task.selectedUrl = (String) DownloadCache.backgroundList.get(position);
        (new ImageDownloadTask(task, task.getApplicationContext(), position, (String) DownloadCache.backgroundList.get(position), this.adapter))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
