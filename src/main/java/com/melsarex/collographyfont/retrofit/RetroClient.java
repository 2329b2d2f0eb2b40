/*
 * Holds server and local-storage locations as mutable static strings and builds Retrofit services
 * from them. Each getApiService call builds a new Retrofit instance from the current baseUrl, with
 * a Gson converter for response bodies, and returns an ApiService proxy.
 */
package com.melsarex.collographyfont.retrofit;

import android.os.Environment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {
    public static String protocol="http://";
    public static String host="app-server.example/www/";
    /**
     * Computed once at class load, so changing protocol or host afterwards leaves baseUrl
     * unchanged.
     */
    public static String baseUrl=protocol+host+"CalligrapherFont/";
    /**
     * Resolved from the external storage directory when the class loads.
     */
    public static String storagePath= Environment.getExternalStorageDirectory()
            .getAbsolutePath()+"/Android/data/.CalligrapherFont/";
    /**
     * Folder of the originals on the server: an item path appended to baseUrl + downloadPath
     * fetches the file behind that item's thumbnail.
     */
    public static String  downloadPath="Original/";
    /**
     * These folder paths begin with a slash; the symbol paths have no trailing slash.
     */
    public static String  backgroundPath="/Background/";
    public static String  fontFilePath="/FontFile/";
    public static String  gradientPath="/Gradient/";
    public static String  texturePath="/Texture/";
    public static String  symbolBestPath="/Symbol/Best";
    public static String  symbolCoolPath="/Symbol/COOL";
    public static String  symbolCouplePath="/Symbol/Couple";
    public static String  symbolDraganPath="/Symbol/Dragan";
    public static String  symbolFeatherPath="/Symbol/Feather";
    public static String  symbolHeartPath="/Symbol/Heart";
    public static String  symbolStrockPath="/Symbol/Strock";
    public static String  symbolSuperHeroPath="/Symbol/SuperHero";

    /**
     * Retrofit rejects a base URL that does not end in '/', which baseUrl as built here does.
     */
    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiService getApiService() {
        return getRetrofitInstance().create(ApiService.class);
    }
}
