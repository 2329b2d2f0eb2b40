/*
 * Sets up the shared DownloadCache lists at startup and keeps small lists between runs as
 * serialized files in app-private storage. onCreate resets all four static lists and stores half
 * the screen width in preferences. Only when a network is connected and a saved "Download.bg" list
 * is non-empty does it go on to fill backgroundItems, then textureItems, from their saved files.
 * When a saved file is missing or empty, it lists the matching asset folder instead and saves that
 * listing for the next run. loadObject and saveObject are the read and write halves of this cache
 * and must be given the same file name.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
	boolean networkAvailable;

	/**
	 * Any failure yields null rather than an exception, including a missing file, an unreadable
	 * stream or a stored object that is not an ArrayList, so callers test for null as well as for
	 * emptiness.
	 */
	public static ArrayList loadObject(Context context, String Filename) {
		ArrayList structure = null;
		try (ObjectInputStream inputStream = new ObjectInputStream(
					context.openFileInput(Filename))) {// static load method in
														// "this" activity
			structure = (ArrayList) inputStream.readObject();
			return structure;
		} catch (Exception e) {
			return null;
		} 
	}

	/**
	 * Lists the entry names directly under mAssetPath in the app's assets; on failure the empty
	 * list made first is returned, never null.
	 */
	public ArrayList loadAssetList(String mAssetPath) {
		ArrayList<String> structure = new ArrayList<String>();
		try {
			structure = new ArrayList<String>(Arrays.asList(getAssets().list(mAssetPath)));
			return structure;
		} catch (Exception e) {
			Log.d("Exception Load Asset", e.toString());
			return structure;
		}
	}

	/**
	 * MODE_PRIVATE replaces any earlier file of the same name; errors are only printed, so after a
	 * failed save the next load falls back to the asset listing again.
	 */
	public static void saveObject(Context context, ArrayList SerilizeStructure,
			String Filename) {
		try (ObjectOutputStream outputStream = new ObjectOutputStream(
					context.openFileOutput(Filename, MODE_PRIVATE))) {
			outputStream.writeObject(SerilizeStructure);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash_view);
		// The lists are made fresh first, so the offline and early-return paths still leave
		// non-null lists; the loadObject calls below may put null back.
		DownloadCache.backgroundList = new ArrayList();
		DownloadCache.textureList = new ArrayList();
		DownloadCache.backgroundItems = new ArrayList();
		DownloadCache.textureItems = new ArrayList();

		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		SharedPreferences.Editor editor = prefs.edit();
		// For a display 1080 pixels wide, both keys get 540.
		editor.putInt("Size_Imagew", width / 2);
		editor.putInt("Size_Imagewexit", width / 2);

		editor.commit();

		networkAvailable = isNetworkAvailable();
		if (networkAvailable) {

			DownloadCache.backgroundList = loadObject(
					getApplicationContext().getApplicationContext(),
					"Download.bg");
			Log.w("msg", "dh not called " + DownloadCache.backgroundList);
			// An absent or empty download list ends the work here, and both item lists stay empty.
			if (DownloadCache.backgroundList == null
					|| DownloadCache.backgroundList.size() <= 0) {
				Log.w("msg", "dh called ");

			} else {
				DownloadCache.backgroundItems = loadObject(
						getApplicationContext().getApplicationContext(), "bg");
				if (DownloadCache.backgroundItems == null
						|| DownloadCache.backgroundItems.size() <= 0) {
					DownloadCache.backgroundItems = loadAssetList("bg");
					saveObject(getApplicationContext().getApplicationContext(),
							DownloadCache.backgroundItems, "bg");
				}
				DownloadCache.textureList = loadObject(
						getApplicationContext().getApplicationContext(),
						"Download.Texture");
				// A null texture list stops onCreate, and textureItems stays the empty list made
				// above.
				if (DownloadCache.textureList == null) {
					return;
				} else {
					DownloadCache.textureItems =  loadObject(getApplicationContext().getApplicationContext(),"textture");
					if(DownloadCache.textureItems == null || DownloadCache.textureItems.size()==0){
						DownloadCache.textureItems = loadAssetList("textture");
						saveObject(getApplicationContext().getApplicationContext(), DownloadCache.textureItems, "textture");
					}
				}
			}
		}
	}
}
