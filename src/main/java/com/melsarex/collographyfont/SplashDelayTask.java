/*
 * Waits two seconds on a worker thread after the launch lists are prepared. Before the wait,
 * onPreExecute builds an Intent for LaunchActivity on the UI thread. If the sleep is interrupted,
 * the stack trace is printed and the task completes early.
 */
package com.melsarex.collographyfont;

import android.content.Intent;
import android.os.AsyncTask;

public final class SplashDelayTask extends AsyncTask {
    Intent intent;
    final LaunchActivity activity;

    public SplashDelayTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] os) {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.intent = new Intent(activity, LaunchActivity.class);
    }
}
