/*
 * Holds app-wide promotion data in static fields that every screen reads and writes directly. The
 * titles, packageNames, imageUrls and related lists are parallel: one index describes one promoted
 * app, so they must be filled together and kept the same length.
 */
package com.melsarex.collographyfont;

import java.util.ArrayList;

public class AdData {
	public static boolean enabled=true;
    public  static int count;
    public static ArrayList<String> titles = new ArrayList<>();
    public static ArrayList<String> packageNames = new ArrayList<>();
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static ArrayList<String> bannerUrls = new ArrayList<>();
    public static ArrayList<String> descriptions = new ArrayList<>();
    public static ArrayList<String> thumbnails = new ArrayList<>();
    public static String savedImagePath = "";

    public static String prefsName = "MY_PREFS_NAME";

    /**
     * Fixed display strings. The three arrays differ in length (9, 12 and 19 entries), so an index
     * that is valid for one may be out of range for another.
     */
    public static String[] fileSizes = {"7.5 MB", "12.5 MB", "6.2 MB", "10 MB", "14 MB", "11.8 MB", "20 MB", "16 MB", "9.6 MB"};
    public static String[] androidVersions = {"4.0", "4.1", "4.3", "4.4", "4.5", "4.6", "4.7", "4.8", "4.9", "5.0", "3.9", "3.8"};
    public static String[] downloadCounts = {"15052", "26203", "456546", "452132", "45654", "1623", "100", "4566", "45667", "9845", "4425", "456456", "878", "545", "48899", "5696", "10", "8986", "656556"};
    public static ArrayList<String> customAdPackages = new ArrayList<>();
    public static ArrayList<String> customAdNames = new ArrayList<>();
 
}
