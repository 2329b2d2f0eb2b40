/*
 * Downloads one texture file in the background, then updates the stored lists and the on-screen
 * list. onPreExecute shows an uncancellable progress dialog on parentTask. doInBackground copies
 * the remote file into the private imageDir under fileName and returns that name, or null on
 * failure. onPostExecute closes the dialog and, on success, moves the entry from the download list
 * to the front of the texture list, saving both through DownloadTextureTask.saveList before
 * refreshing the adapter. AsyncTask's call order makes sure the dialog exists before onPostExecute
 * dismisses it.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.melsarex.collographyfont.adapter.TextureDownloadAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Async Task To Download a texture file from URL: the twin of ImageDownloadTask for textures
 */

public final class TextureDownloadTask extends AsyncTask {

    /* Field Declaration */
    final DownloadTextureTask parentTask;
    int position;
    String fileName;
    Context context;
    ProgressDialog progressDialog;
    TextureDownloadAdapter adapter;

    public TextureDownloadTask(DownloadTextureTask parentTask, Context context, int position, String fileName, TextureDownloadAdapter adapter) {

        this.parentTask = parentTask;
        this.position = position;
        this.context = context;
        this.fileName = fileName;
        this.adapter = adapter;
    }

    /* Download the file into the private imageDir, under its own name */
    @Override
    protected final Object doInBackground(Object[] params) {

        // getDir creates imageDir if it is missing, and the stream below overwrites any existing
        // file of the same name.
        File directory = new ContextWrapper(this.context).getDir("imageDir", Context.MODE_PRIVATE);
        try (InputStream in = new URL("http://files.example/App_Data/Texture/Original/" + this.fileName).openStream();
             OutputStream out = new FileOutputStream(new File(directory, this.fileName))) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy, and each chunk writes
            // only the bytes actually read.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            // Both streams are closed before this value is returned, and an error while closing
            // still lands in the catch, so a non-null result means the whole file was written and
            // closed.
            return this.fileName;
        } catch (Exception e) {
            Log.d("errordown", e.toString());
        }
        // Null tells onPostExecute that the download failed.
        return null;
    }

    /* On Post Execute: a downloaded texture moves from the download list to the top of the texture list */
    @Override
    protected final void onPostExecute(Object o) {

        super.onPostExecute(o);
        this.progressDialog.dismiss();
        if (o == null) {
            Toast.makeText(this.parentTask.getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The download entry is removed by parentTask's selectedUrl, while the texture list gets
        // the bare file name, the same name the file was saved under.
        DownloadCache.textureList.remove(this.parentTask.selectedUrl);
        DownloadTextureTask.saveList(this.parentTask.getApplicationContext(), DownloadCache.textureList, "Download.Texture");
        DownloadCache.textureItems.add(0, this.fileName);
        DownloadTextureTask.saveList(this.parentTask.getApplicationContext(), DownloadCache.textureItems, "textture");

        Toast.makeText(this.parentTask.getApplicationContext(), "This Item Add At beginning of texture List! ", Toast.LENGTH_SHORT).show();
        this.adapter.notifyDataSetChanged();
    }

    /* On Pre Execute */
    @Override
    protected final void onPreExecute() {

        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.parentTask, R.style.MyTheme);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Fetching Data ....");
        this.progressDialog.show();
    }
}
