/*
 * Downloads one background image on a worker thread, saves it as a PNG in private app storage, and
 * then records it in the shared download lists. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground runs downloadImage, which fetches and decodes the bitmap and passes it to
 * saveBitmap. onPostExecute then dismisses the dialog and updates the lists in DownloadCache,
 * which are shared state written back to storage through DownloadBackgroundTask.saveList.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.melsarex.collographyfont.adapter.DownloadAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Async Task To Download file from URL
 */

public final class ImageDownloadTask extends AsyncTask {

    /* Field Declaration */
    final DownloadBackgroundTask parentTask;
    NameArtDatabaseHelper databaseHelper;
    /**
     * contentLength holds the length the server reports, which is -1 when unknown, and stays 0 if
     * connecting throws.
     */
    int position, contentLength = 0, progressCount = 0;
    String fileName;
    Bitmap bitmap;
    long totalBytes = 0;
    Context context;
    ProgressDialog progressDialog;
    DownloadAdapter adapter;

    public ImageDownloadTask(DownloadBackgroundTask parentTask, Context context, int position, String fileName, DownloadAdapter adapter) {

        this.parentTask = parentTask;
        this.position = position;
        this.context = context;
        this.fileName = fileName;
        this.adapter = adapter;
    }

    /**
     * Shows the dialog before setting its content view. A BadTokenException from show, raised when
     * the window can't be attached, is swallowed, so the dialog is still configured and returned.
     */
    public static ProgressDialog createProgressDialog(DownloadBackgroundTask context) {

        ProgressDialog dialog = new ProgressDialog(context, R.style.MyTheme);

        try {

            dialog.show();
        } catch ( WindowManager.BadTokenException e ) {

        }

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressdialog1);
        dialog.setMessage("Fetching Data ....");

        return dialog;
    }

    public String downloadImage() {

        try {

            // The same name picks both the remote file and the local one, so "a.png" is fetched
            // from the Original folder and saved as imageDir/a.png.
            URL url = new URL("http://files.example/App_Data/BG/Original/" + this.fileName);
            URLConnection urlConnection = url.openConnection();

            // A failed connect is ignored here; getInputStream below connects again or throws, and
            // that exception is caught by the outer catch.
            try {

                urlConnection.connect();
                this.contentLength = urlConnection.getContentLength();

            } catch( Exception ignored ) {

            }

            this.totalBytes = 0;

            for (int count = 0; count < this.contentLength; count++) {

                this.totalBytes += this.contentLength;

                if (this.isCancelled()) {
                    break;
                }
            }

            try (InputStream in = urlConnection.getInputStream()) {
                // decodeStream returns null when the bytes can't be decoded as an image, which
                // leads to the null result below.
                this.bitmap = BitmapFactory.decodeStream(in);
            }

        } catch (Exception e){

            // Any failure, from a malformed URL to a read error, is only logged, so bitmap stays
            // null.
            Log.d("errordown", e.toString());
        }

        // Null tells onPostExecute that nothing was downloaded and saved.
        return this.bitmap == null ? null : this.saveBitmap(this.bitmap);
    }

    /* Create And Save BitMap */
    public String saveBitmap(Bitmap bitmap) {

        ContextWrapper cw = new ContextWrapper(this.context);
        // Private app directory named imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, this.fileName);
        Log.d("Path", mypath.toString());

        FileOutputStream fos = null;
        // Write errors are printed and not rethrown, so the path below is returned either way. PNG
        // is lossless, so compress ignores the quality value 100.
        try {
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // This is the folder path, not the file path; the saved file is this folder plus fileName.
        return directory.getAbsolutePath();
    }


    /* Do In Background Task Here */
    @Override
    protected final Object doInBackground(Object[] params) {

        return this.downloadImage();
    }

    /* On Post Execuete */
    @Override
    protected final void onPostExecute(Object o) {

        super.onPostExecute(o);
        // Null means the download or decode failed, so the lists are left unchanged.
        if (o == null) {
            this.progressDialog.dismiss();
            Toast.makeText(this.parentTask.getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // Remove this Url from backgrouind Cache
        DownloadCache.backgroundList.remove(this.parentTask.selectedUrl);

        // Resave the Background list again
        DownloadBackgroundTask.saveList(this.parentTask.getApplicationContext(), DownloadCache.backgroundList, "Download.bg");

        // Put this file name on Top of the Download List
        /* ==================================================================================== */
        int itemCount = this.parentTask.adapter.getItemCount();
        ArrayList<String> backgroundItems = new ArrayList<String>();


        backgroundItems = DownloadCache.backgroundItems;
        // backgroundItems now refers to the shared list itself, so this insert changes
        // DownloadCache directly; for example, [b.png, c.png] becomes [a.png, b.png, c.png].
        backgroundItems.add(0, this.fileName);
        DownloadCache.backgroundItems = backgroundItems;

        // Resave the Download list again
        DownloadBackgroundTask.saveList(this.parentTask.getApplicationContext(), DownloadCache.backgroundItems, "bg");
        /* ==================================================================================== */

        CreatImage.backgroundAdapter.getItemCount();

        // Dismess the progress dialog
        if (this.progressDialog != null) {

            this.progressDialog.dismiss();
        }

        // This Item Add On Beginning Of Backgound LIst

        Toast.makeText(this.parentTask.getApplicationContext(), "This Item Add At beginning of background List! ", Toast.LENGTH_SHORT).show();
        // Redraws every row of the adapter given to the constructor.
        this.adapter.notifyDataSetChanged();
    }

    /* On Pre Execuete */
    @Override
    protected final void onPreExecute() {

        // Runs on the UI thread before doInBackground, so the dialog exists by the time
        // onPostExecute dismisses it.
        super.onPreExecute();

        // Show Progress Dialog

        this.progressDialog = createProgressDialog(this.parentTask);
        this.progressDialog.show();

        this.databaseHelper = new NameArtDatabaseHelper(this.context);
    }
}
