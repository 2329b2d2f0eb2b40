/*
 * Shared mutable defaults: thumbnail and grid sizes of 50, a rotation of 90, and a folder name
 * ending in a slash.
 */
package com.melsarex.collographyfont.constants;

public final class Defaults {
    public static int thumbWidth = 50;
    public static int thumbHeight = 50;

    public static int gridWidth = 50;
    public static int gridHeight = 50;

    public static float defaultRotation = 90.0f;

    public static String folderName = "Calligraphy Font/";

}
