/*
 * Fetches the names of downloadable textures from a server, then on the UI thread caches and saves
 * them, settles the texture item list and starts SplashDelayTask. Each "name" comes from an entry
 * of the response's "data" array. A null response or a parse error posts a handler to the UI
 * thread. BgListLoader starts this task only when no saved texture list is found.
 */
package com.melsarex.collographyfont;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TextureListLoader extends AsyncTask {
    ArrayList textureNames;
    final LaunchActivity activity;

    public TextureListLoader(LaunchActivity activity) {
        this.activity = activity;
        this.textureNames = new ArrayList();
    }

    @Override
    protected final Object doInBackground(Object[] os) {
        String response = HttpPoster.postRequest("http://server.example/focus_n_filter/App_Data/focusnfilter_texture.php");
        Log.w("msg", "Response from url: " + response);
        if (response != null) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray jsonArr = jsonObj.getJSONArray("data");
                // Entries parsed before a failure stay in textureNames, so a partial list is
                // cached and saved.
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject item = jsonArr.getJSONObject(i);
                    this.textureNames.add(item.getString("name"));
                }
            } catch (final JSONException e) {
                Log.e("exit", "Json parsing error: " + e.getMessage());
                activity.runOnUiThread(new TextureListJsonErrorHandler(this));
            }
        } else {
            Log.e("exit", "Couldn't get json from server.");
            activity.runOnUiThread(new TextureListNoResponseHandler(this));
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        DownloadCache.textureList = this.textureNames;
        SplashScreen.saveObject(this.activity.getApplicationContext(), DownloadCache.textureList, "Download.Texture");
        // An empty in-memory list is replaced by the "textture" asset listing, which is saved for
        // later launches. Otherwise, the saved "textture" list replaces it unless that saved list
        // is empty.
        if (DownloadCache.textureItems.size() == 0) {
            DownloadCache.textureItems = activity.listAssets("textture");
            SplashScreen.saveObject(this.activity.getApplicationContext(), DownloadCache.textureItems, "textture");
        } else {
            ArrayList savedItems = SplashScreen.loadObject(this.activity.getApplicationContext(), "textture");
            if (savedItems.size() != 0) {
                DownloadCache.textureItems.clear();
                DownloadCache.textureItems = savedItems;
            }
        }

        (new SplashDelayTask(this.activity)).execute();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
