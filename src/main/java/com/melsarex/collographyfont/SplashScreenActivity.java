/*
 * Runs the splash screen: it gathers ad listings, hands off to StartActivity and, depending on
 * that screen's result, goes on to LaunchActivity. With a network, onCreate starts two fetch
 * tasks. AdsFetchTask saves its JSON through DatabaseHandler, fills the AdData lists via parseAds
 * and calls proceed, while CustomAdsFetchTask fills the custom-ad lists on its own and never moves
 * the screen on. Offline, a random bundled JSON file is parsed instead, and proceed runs after
 * three seconds. backPressed keeps a late proceed from opening anything, and onActivityResult
 * routes by StartActivity's result code, possibly showing an interstitial first.
 */
package com.melsarex.collographyfont;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.android.support.exitpage.StartActivity;
import com.melsarex.collographyfont.ads.AdsRemoteConfigSetting;
import com.melsarex.collographyfont.ads.intertitialAds.AdmobIntdustrialAdLoader;
import com.melsarex.collographyfont.ads.intertitialAds.FbIndustrialAdLoaded;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity {
    /**
     * Set only by onBackPressed and read only by proceed.
     */
    boolean backPressed;
    /**
     * handler and splashTimeoutTask are created only on the offline path of onCreate, so online
     * both stay null.
     */
    Handler handler;
    DatabaseHandler databaseHandler;
    Runnable splashTimeoutTask;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Expects an object whose values after the first key are objects, whose values in turn are
     * arrays of entries with pkg_name, app_name, icon_url, app_desc and banner_url. The five
     * AdData lists stay index-aligned, so position i in each describes the same app. An empty
     * string leaves all five lists empty.
     */
    public void parseAds(String result) {
        // The lists are replaced on every call, so a retry through the catch blocks below throws
        // away anything added before the failure.
        AdData.packageNames = new ArrayList<String>();
        AdData.titles = new ArrayList<String>();
        AdData.imageUrls = new ArrayList<String>();
        AdData.descriptions = new ArrayList<String>();
        AdData.bannerUrls = new ArrayList<String>();

        if(result.length()!=0) {
            try {
                JSONArray apps = null;

                JSONObject json = null;

                json = new JSONObject(result);

                // the first top-level key is skipped
                for(int k=1;k<json.length();k++){
                    String key = json.names().getString(k);
                    // Each value is parsed again from its string form, so a value that is not an
                    // object throws and sends the whole parse to the asset fallback.
                    JSONObject json2 = new JSONObject(json.get(key).toString());
                    for(int i = 0; i<json2.length(); i++) {
                        String key2 = json2.names().getString(i);
                        apps = json2.getJSONArray(key2);
                        for (int j = 0; j < apps.length(); j++) {
                            JSONObject jsonO = new JSONObject(apps.get(j).toString());

                            try {
                                // All five are read before any is added, so an entry missing
                                // one adds to none of the lists.
                                String pkgName = jsonO.get("pkg_name").toString();
                                String appName = jsonO.get("app_name").toString();
                                String iconUrl = jsonO.get("icon_url").toString();
                                String appDesc = jsonO.get("app_desc").toString();
                                String bannerUrl = jsonO.get("banner_url").toString();
                                AdData.packageNames.add(pkgName);
                                AdData.titles.add(appName);
                                AdData.imageUrls.add(iconUrl);
                                AdData.descriptions.add(appDesc);
                                AdData.bannerUrls.add(bannerUrl);

                            } catch (Exception e) {

                            }
                        }
                    }
                }

            } catch (JSONException je) {
                je.printStackTrace();
                // Starts over from a randomly chosen bundled file, and the new call replaces the
                // lists.
                parseAds(readAssetJson());
            } catch (Exception e) {
                e.printStackTrace();
                parseAds(readAssetJson());
            }
        }
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
// if no network is available networkInfo will be null
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Picks one of the five bundled files under serverAds at random, since nextInt(5) gives an
     * index from 0 to 4, and decodes its bytes as UTF-8; an IOException leaves the result null.
     */
    public String readAssetJson() {
        String str = null;
        String array[] = {"json1.json","json2.json","json3.json","json4.json","json5.json"};
        Random r=new Random();

        try {
            InputStream stream = getAssets().open("serverAds/"+array[r.nextInt(array.length-0)+0]);

            // The buffer is sized from available() and filled by a single read call.
            int size = stream.available();

            byte[] buffer = new byte[size];

            stream.read(buffer);

            stream.close();

            str = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
    @Override
    public void onBackPressed() {
        // On the online path handler is null, so removeCallbacks throws there, and the empty catch
        // absorbs it.
        try{
        handler.removeCallbacks(splashTimeoutTask);
        }catch(Exception e)
        {

        }
        // The flag is set before super.onBackPressed closes the activity, so a fetch task that
        // finishes later sees it in proceed.
        backPressed = true;
        super.onBackPressed();
    }
    public void proceed() {
        // A fetch that ends after the user went back opens nothing.
        if (!backPressed)
           launchExitPage();
    }
     /**
      * Request code 10000 is what onActivityResult checks to recognise StartActivity's answer.
      */
     public void launchExitPage() {

         Intent intentExitPage = new Intent(this, StartActivity.class);
         startActivityForResult(intentExitPage, 10000);
   }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 29999 closes the splash and 39999 opens this app's store page. Any other code,
        // including a plain back from StartActivity, leads home, possibly through an interstitial.
        if (requestCode == 10000) {
            if(resultCode==29999) {
                this.finish();
            }
            else if (resultCode == 39999) {
               try {
                   // The market scheme needs an app that handles it; without one, the
                   // ActivityNotFoundException sends the same package id to the store's web page.
                   Uri uri = Uri.parse("market://details?id=" + getPackageName());
                  startActivity(new Intent(Intent.ACTION_VIEW, uri));
               } catch (ActivityNotFoundException anfe) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                           + getPackageName());
                   startActivity(new Intent(Intent.ACTION_VIEW, uri));
               }
           } else {

               this.remoteConfig = FirebaseRemoteConfig.getInstance();
               // The remote config value picks which loader is tried first: "ADMOB" tries
               // AdmobIntdustrialAdLoader and then FbIndustrialAdLoaded, and any other value tries
               // them in the reverse order. If neither has an ad ready, goHome runs at once.
               if (this.remoteConfig.getString(AdsRemoteConfigSetting.interstitialAdsPriority).equals("ADMOB")) {
                    if (AdmobIntdustrialAdLoader.isAdLoaded(SplashScreenActivity.this)) {
                       AdmobIntdustrialAdLoader.showAd(SplashScreenActivity.this, new AdmobIntdustrialAdLoader.adfinish() {
                           @Override
                           public void onFinish() {
                               // Starts loading the next ad, then goes home once the shown ad has
                               // closed.
                               AdmobIntdustrialAdLoader.loadAd(SplashScreenActivity.this);
                               goHome();
                           }
                       });
                   } else {
                        if (FbIndustrialAdLoaded.isReadyToShowAd(SplashScreenActivity.this)) {
                           FbIndustrialAdLoaded.showAd(SplashScreenActivity.this, new FbIndustrialAdLoaded.adfinish() {
                               @Override
                               public void onFinish() {
                                   try {
                                       FbIndustrialAdLoaded.loadAd(SplashScreenActivity.this);
                                       Log.w("msg", " onAdLoaded-----------------------");
                                       goHome();
                                   } catch (Exception e) {
                                        }
                               }
                           });
                       } else
                           goHome();
                   }
               }else{
                   if (FbIndustrialAdLoaded.isReadyToShowAd(SplashScreenActivity.this)) {
                       FbIndustrialAdLoaded.showAd(SplashScreenActivity.this, new FbIndustrialAdLoaded.adfinish() {
                           @Override
                           public void onFinish() {
                               try {
                                   FbIndustrialAdLoaded.loadAd(SplashScreenActivity.this);
                                   Log.w("msg", " onAdLoaded-----------------------");
                                   goHome();
                               } catch (Exception e) {
                               }
                           }
                       });
                   } else {
                       if (AdmobIntdustrialAdLoader.isAdLoaded(SplashScreenActivity.this)) {
                           AdmobIntdustrialAdLoader.showAd(SplashScreenActivity.this, new AdmobIntdustrialAdLoader.adfinish() {
                               @Override
                               public void onFinish() {
                                   AdmobIntdustrialAdLoader.loadAd(SplashScreenActivity.this);
                                   goHome();
                               }
                           });
                       } else
                           goHome();
                   }

               }

               }
        }
    }


    /**
     * Starts LaunchActivity and finishes the splash, so pressing back there does not return to it.
     */
    public void goHome() {

        Log.w("msg", "GoHome== ");

        Intent mainIntent = new Intent(SplashScreenActivity.this, LaunchActivity.class);
        SplashScreenActivity.this.startActivity(mainIntent);
        SplashScreenActivity.this.finish();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_view);
        // Both interstitial loaders start now, so an ad may be ready by the time StartActivity
        // returns.
        AdmobIntdustrialAdLoader.loadAd(this);
        FbIndustrialAdLoaded.loadAd(this);
        databaseHandler = new DatabaseHandler(SplashScreenActivity.this);
        this.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if(isNetworkAvailable()) {
            // No timer is set on this path; the screen moves on only when AdsFetchTask delivers
            // its result and calls proceed.
            new AdsFetchTask().execute(new String[]{"http://ads-server.example/www/serverdata/getadsdatanew2.php"});
            new CustomAdsFetchTask().execute(new String[]{"https://custom-ads.example/fgd/dgdfgdfg/getCustomAd.php"});
        }else{
			try {
				// The bundled JSON is saved as if the server had sent it, then parsed into AdData.
				String assetJson = readAssetJson();
				databaseHandler.saveServerData(assetJson);
				parseAds(assetJson);
			}catch (Exception e){
				Log.i("exc===>", ""+e.getMessage());
			}
            handler = new Handler();
            splashTimeoutTask = new Runnable() {
                public void run() {
                    proceed();
                }
            };

            // 3000 ms keeps the splash visible for three seconds before proceed runs.
            handler.postDelayed(splashTimeoutTask, 3000);
        }

    }

    /**
     * Fetches the custom-ad list on a background thread and fills AdData.customAdNames,
     * customAdPackages and thumbnails on the main thread.
     */
    class CustomAdsFetchTask extends AsyncTask {

        private CustomAdsFetchTask() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The execute arguments arrive as an Object array; the cast relies on onCreate passing
            // a String array whose first element is the URL.
            return doRequest((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResponse((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * POSTs a pkg_id form field set to this package name, with 5000 ms connect and read
         * timeouts, and returns the trimmed body. An IOException or a missing entity returns a
         * random bundled JSON file instead, so null comes back only if that read also fails.
         */
        protected String doRequest(String... http) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(http[0]);

                HttpParams httpParameters = httpClient.getParams();

// Set the timeout in milliseconds until a connection is established.
// The default value is zero, that means the timeout is not used.
                int timeoutConnection = 5000;
                int timeoutsocket = 5000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutsocket);
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                List<NameValuePair> params = new ArrayList<NameValuePair>(2);

                params.add(new BasicNameValuePair("pkg_id", "" + getPackageName()));

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    String responseStr = EntityUtils.toString(responseEntity).trim();
                    Log.v("msg", "Response: " + responseStr);
                    return responseStr;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return readAssetJson();
            } catch (IOException e) {
                e.printStackTrace();
                return readAssetJson();
            } finally {
                // Runs on every path, after the return value has been computed, and releases the
                // client's connections.
                httpClient.getConnectionManager().shutdown();
            }
            return readAssetJson();
        }

        /**
         * Expects an object with a "result" array whose entries hold app_name, app_pkg and
         * app_icon, added at matching positions to the three lists. The lists are replaced only
         * for a non-null response, and a JSONException stops the loop but keeps the entries added
         * before it.
         */
        protected void handleResponse(String response) {
            super.onPostExecute(response);
            if (response != null) {
                Log.w("msg", ""+response);
                AdData.customAdPackages = new ArrayList<String>();
                AdData.customAdNames = new ArrayList<String>();
                AdData.thumbnails = new ArrayList<String>();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    JSONArray array = obj.getJSONArray("result");
                    for(int j=0;j<array.length();j++) {
                        JSONObject object=array.getJSONObject(j);
                        AdData.customAdNames.add(object.getString("app_name"));
                        AdData.customAdPackages.add(object.getString("app_pkg"));
                        AdData.thumbnails.add(object.getString("app_icon"));
                        Log.w("msg",""+object.getString("app_name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }

        }
    }

    /**
     * Sends the same request as CustomAdsFetchTask, but its result feeds parseAds and moves the
     * splash on.
     */
    class AdsFetchTask extends AsyncTask {

        private AdsFetchTask() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return doRequest((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResponse((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doRequest(String... http) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(http[0]);

                HttpParams httpParameters = httpClient.getParams();

// Set the timeout in milliseconds until a connection is established.
// The default value is zero, that means the timeout is not used.
                int timeoutConnection = 5000;
                int timeoutsocket = 5000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutsocket);
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                List<NameValuePair> params = new ArrayList<NameValuePair>(2);

                params.add(new BasicNameValuePair("pkg_id", "" + getPackageName()));

                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    String responseStr = EntityUtils.toString(responseEntity).trim();
                    Log.v("msg", "Response: " + responseStr);
                    return responseStr;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return readAssetJson();
            } catch (IOException e) {
                e.printStackTrace();
                return readAssetJson();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return readAssetJson();
        }

        /**
         * Both branches save a JSON string through DatabaseHandler, parse it and end in proceed,
         * so the screen moves on whether the server answered or not.
         */
        protected void handleResponse(String response) {
            super.onPostExecute(response);
            if (response != null) {
				databaseHandler.saveServerData(response);
                Log.w("msg", "111"+response);

                parseAds(response);
                Log.w("msg", "Post Execute");
                proceed();
            } else {
                Log.w("msg", "0000"+response);

				// Reached only when doRequest's own asset fallback also returned null; a second
				// random file is tried, and failures are only logged before proceed.
				try {
					String assetJson = readAssetJson();
					databaseHandler.saveServerData(assetJson);
					parseAds(assetJson);
				}catch (Exception e){
					Log.i("exc===>", ""+e.getMessage());
				}
				proceed();


            }

        }
    }

}
