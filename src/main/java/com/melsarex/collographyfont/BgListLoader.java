/*
 * Fetches the names of downloadable backgrounds from a server on a worker thread, then on the UI
 * thread caches them and prepares the other lists the launch screen needs. Each entry of the
 * response's "data" array supplies one "name". A null response or a parse error posts a handler to
 * the UI thread. onPostExecute then either starts TextureListLoader, when no texture list is
 * saved, or finishes texture setup itself and starts SplashDelayTask.
 */
package com.melsarex.collographyfont;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BgListLoader extends AsyncTask {
    ArrayList imageNames;
    final LaunchActivity activity;

    public BgListLoader(LaunchActivity activity) {
        this.activity = activity;
        imageNames = new ArrayList();
    }

    @Override
    protected final Object doInBackground(Object[] os) {
        String response = HttpPoster.postRequest("http://server.example/focus_n_filter/App_Data/focusnfilter_bg.php");
        JSONObject jO;
        JSONArray jA;
        Log.w("msg", "Response from url: " + response);
        if (response != null) {
            try {
                jO = new JSONObject(response);
                jA = jO.getJSONArray("data");
                // Names are appended in array order. If parsing fails midway, the names added
                // before the failure stay in imageNames.
                for (int i = 0; i < jA.length(); i++) {
                    jO = jA.getJSONObject(i);
                    imageNames.add(jO.getString("name"));
                }
            } catch (final JSONException e) {
                Log.e("exit", "Json parsing error: " + e.getMessage());
                activity.runOnUiThread(new BgListJsonErrorHandler(this));
            }
        } else {
            Log.e("exit", "Couldn't get json from server.");
            activity.runOnUiThread(new BgListNoResponseHandler(this));
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // This step runs whether or not the fetch succeeded. After a null response, the cached and
        // saved list is empty.
        DownloadCache.backgroundList = imageNames;
        SplashScreen.saveObject(this.activity.getApplicationContext(), DownloadCache.backgroundList, "Download.bg");
        DownloadCache.backgroundItems = SplashScreen.loadObject(this.activity.getApplicationContext(), "bg");
        // When no saved "bg" list exists, the asset folder is listed and saved, so later launches
        // read it from storage.
        if (DownloadCache.backgroundItems == null) {
            DownloadCache.backgroundItems = activity.listAssets("bg");
            SplashScreen.saveObject(this.activity.getApplicationContext(), DownloadCache.backgroundItems, "bg");
        }

        DownloadCache.textureList = SplashScreen.loadObject(this.activity.getApplicationContext(), "Download.Texture");
        // Only one of the two paths runs, and each ends by starting SplashDelayTask;
        // TextureListLoader does so in its own onPostExecute.
        if (DownloadCache.textureList == null) {
            (new TextureListLoader(this.activity)).execute();
        } else {
            DownloadCache.textureItems = SplashScreen.loadObject(this.activity.getApplicationContext(), "textture");

            try {
                // A null textureItems makes size() throw. The exception is caught, and textureItems
                // stays null.
                if (DownloadCache.textureItems.size() == 0) {
                    DownloadCache.textureItems = this.activity.listAssets("textture");
                    SplashScreen.saveObject(this.activity.getApplicationContext(), DownloadCache.textureItems, "textture");
                }
            } catch (Exception e) {
            }

            (new SplashDelayTask(this.activity)).execute();
        }

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
