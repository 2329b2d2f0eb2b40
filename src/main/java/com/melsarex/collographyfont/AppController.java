/*
 * Application class that starts the process-wide services: Firebase, the Mobile Ads SDK and push
 * notifications, and then a Remote Config fetch. A tapped push notification goes to
 * AdClickListener, which checks whether the promoted app is already installed. attachBaseContext
 * installs MultiDex before onCreate runs.
 */
package com.melsarex.collographyfont;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import androidx.multidex.MultiDex;

import com.melsarex.collographyfont.brush.PaintBrushApp;

import unnamed.NotificationOpenResult;
import unnamed.PushNotifications;

public class AppController extends PaintBrushApp {
    public static final String TAG = "AppController";

    public static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // This call asks for the instance token; its return value is discarded here.
        FirebaseInstanceId.getInstance().getToken();

        mInstance = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Taps on notifications are routed to AdClickListener, and init comes last in the builder
        // chain.
        PushNotifications.startInit(this)
                .setOpenedHandler(new AdClickListener())
                .init();
        fetchRemoteConfig();
    }

    class AdClickListener implements PushNotifications.OpenedHandler {
        private AdClickListener() {
        }

        @Override
        public void onOpened(NotificationOpenResult result) {

            // Turns the store link into a package name by cutting the store details prefix, so a
            // link ending in id=com.example.app yields com.example.app. A link without that prefix
            // passes through unchanged and is then looked up as a package name.
            if (isPackageInstalled(AppController.this,
                    result.payload.launchUrl.toString().replace("https://play.google.com/store/apps/details?id=", "")))
                cancelNotification(AppController.this, result.notificationId); // Canceling app's
            // notification from system tray.
        }
    }

    public void fetchRemoteConfig() {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Defaults come from an XML resource, so getters return values before any fetch has
        // completed.
        config.setDefaults(R.xml.defaultvalues);

        // A zero minimum interval lets each launch fetch fresh values rather than reuse cached
        // ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        config.setConfigSettingsAsync(configSettings);
        config.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    config.activateFetched();
                }
            }
        });

    }

    /**
     * Checks installation by asking PackageManager for the package's ApplicationInfo;
     * NameNotFoundException means the package is absent.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Cancels the one notification by its id, and then cancelAll removes every other notification
     * this app has posted as well.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
        nMgr.cancelAll();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This call must follow super.attachBaseContext so that the base context exists when the
        // secondary dex files are loaded.
        MultiDex.install(this);
    }

}
