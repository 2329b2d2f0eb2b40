/*
 * Captures the editor's layout as a bitmap, then opens the share screen. onPreExecute runs on the
 * UI thread: it shows a "Processing..." dialog, created only on first use, saves the card image's
 * size and, when selectionIndex is 1, calls setInEdit(false) on the active sticker. renderImage,
 * run by doInBackground, draws mainImageLayout at that size into DownloadCache.bitmap and stores a
 * timestamp in currentImagePath. onPostExecute dismisses the dialog and starts SharActi if the
 * bitmap is non-null.
 */
package com.melsarex.collographyfont;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageSaveTask extends AsyncTask<Object[], Void, Object> {
    final CreatImage image;

    @Override
    protected Object doInBackground(Object[]... os) {
        return this.renderImage((Object[][]) os);
    }

    public ImageSaveTask(CreatImage host) {
        Log.w("creatImage", "");
        this.image = host;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Log.w("MSG am PreExecute", "");
        if (this.image.progressDialog == null) {
            this.image.progressDialog = this.image.showProgressDialog(this.image, "Processing...");
        }

        this.image.progressDialog.show();
        Log.w("Width", String.valueOf(this.image.cardImage.getWidth()));
        Log.w("Height", String.valueOf(this.image.cardImage.getHeight()));
        // The size is read here on the UI thread and kept in fields, which renderImage later reads
        // from the worker thread.
        this.image.imageWidth = this.image.cardImage.getWidth();
        Log.w("Width 11 ", String.valueOf(this.image.cardImage.getWidth()));
        this.image.imageHeight = this.image.cardImage.getHeight();
        Log.w("this.image.selectionIndex", String.valueOf(this.image.selectionIndex));
        if (this.image.selectionIndex == 1) {
            Log.w("this.image.selectionIndex if", String.valueOf(this.image.selectionIndex));
            this.image.activeSticker.setInEdit(false);
        }

        Log.w("OnPreExecute Called", "");
    }

    protected Void renderImage(Object[]... params) {
        try {
            Log.w("MSG am doinBack", "");
            Bitmap bitmap = CreatImage.createViewBitmap(CreatImage.mainImageLayout, this.image.imageWidth, this.image.imageHeight);
            // The pattern gives eight date digits, an underscore and six time digits, 15
            // characters in all.
            String timestamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
            this.image.currentImagePath = timestamp;
            DownloadCache.bitmap = bitmap;
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            Log.w("MSG am PostExecute", "");
            image.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DownloadCache.bitmap != null) {

            try {
                Log.w("MSG am PostExecute1", "");
                Intent intent = new Intent(this.image, SharActi.class);
                // With CLEAR_TOP, if a SharActi already sits in the task, the activities above it
                // are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.image.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
