/*
 * Registers a saved file with MediaScannerConnection.scanFile, passing its absolute path and MIME
 * type, with no callback for when scanning ends.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Makes a newly saved file known to the media store, so that galleries list it.
 */
public final class FileShareHelper {

    public static void share(Context context, File file, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
    }
}
