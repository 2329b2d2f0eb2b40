/*
 * Starts a texture download when an item is chosen. The position picks a name from
 * DownloadCache.textureList, and that name becomes the host's selectedUrl. A TextureDownloadTask
 * then receives the host, its application context, the position, the name and the adapter. It runs
 * on AsyncTask's shared thread pool, so several downloads can run in parallel.
 */
package com.melsarex.collographyfont;

import android.os.AsyncTask;

import com.melsarex.collographyfont.adapter.TextureDownloadAdapter;

public final class TextureDownloadClickListener implements ItemTapCallback {
    TextureDownloadAdapter adapter;
    final DownloadTextureTask task;

    public TextureDownloadClickListener(DownloadTextureTask host, TextureDownloadAdapter adaptor) {
        this.task = host;
        this.adapter = adaptor;
    }

    @Override
    public final void onItemSelected(int position) {
        // position must index DownloadCache.textureList. selectedUrl is set before the task is
        // created.
        this.task.selectedUrl = (String) DownloadCache.textureList.get(position);
        (new TextureDownloadTask(task, task.getApplicationContext(), position, (String) DownloadCache.textureList.get(position), this.adapter))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
