/*
 * Writes a bitmap as a full-quality PNG to a new file named by the current time under the public
 * Pictures folder, and reports either the file's URI or an error code through the listener.
 */
package com.melsarex.collographyfont.brush.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves drawings as PNG files in Pictures/Paint Brush.
 */
public class ImageUtils {
    public static final int ERROR_NO_IMAGE = 1;
    public static final int ERROR_WRITE = 2;

    public interface SaveImageListener {
        void onSaved(Uri uri);

        void onError(int error);
    }

    public static void saveImage(Context context, Bitmap bitmap, SaveImageListener listener) {
        if (bitmap == null) {
            listener.onError(ERROR_NO_IMAGE);
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paint Brush");
        File file = new File(folder, "brush_" + System.currentTimeMillis() + ".png");
        folder.mkdirs();
        // The stream is closed before onSaved runs, and a failure to open or close the file gives
        // ERROR_WRITE instead.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onError(ERROR_WRITE);
            return;
        }
        listener.onSaved(Uri.fromFile(file));
    }
}
