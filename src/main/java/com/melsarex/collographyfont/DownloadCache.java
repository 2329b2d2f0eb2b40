package com.melsarex.collographyfont;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Static holders shared across screens. The lists stay null until something assigns them.
 */
public final class DownloadCache {
    public static ArrayList backgroundList;
    public static Bitmap bitmap;
    public static ArrayList cachedItems;
    public static boolean enabled = true;
    public static int columnCount;
    public static ArrayList itemIds;
    public static ArrayList itemNames;
    public static ArrayList textureList;
}
