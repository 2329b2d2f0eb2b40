package com.melsarex.collographyfont;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Static holders shared across screens. The lists stay null until something assigns them.
 */
public final class DownloadCache {
    public static ArrayList backgroundList;
    public static Bitmap bitmap;
    public static ArrayList cachedItems;
    public static boolean enabled = true;
    public static int actionCount;
    public static ArrayList textureItems;
    public static ArrayList backgroundItems;
    public static ArrayList textureList;

    /**
     * Opens a background or texture item such as "bg/bg1.png": the file of that name in imageDir,
     * where the download screens save theirs, or else the bundled asset.
     */
    public static InputStream open(Context context, String path) throws IOException {
        File file = new File(context.getDir("imageDir", Context.MODE_PRIVATE), path.substring(path.lastIndexOf('/') + 1));
        return file.exists() ? new FileInputStream(file) : context.getAssets().open(path);
    }
}
