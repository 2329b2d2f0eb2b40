/*
 * Robolectric tests of app start-up. They cover the application's remote-config defaults and its
 * notification-opened handler, then SplashScreenActivity's ad parsing, offline path, back press
 * and dot animation, then the StartActivity buttons and the LaunchActivity home screen against a
 * local content server. Tests read the results through the static lists in AdData and
 * DownloadCache, which the screens fill. TestSupport drives the paused main looper between steps.
 * A started screen can only be followed with TestSupport.next after waiting for the splash to
 * request it.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.android.support.exitpage.StartActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

import unnamed.NotificationOpenResult;
import unnamed.PushNotifications;

/** Application set-up, splash, start page and home. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void applicationServesDefaultsAndCancelsNotificationsOfInstalledApps() {
        Context app = RuntimeEnvironment.getApplication();
        // Read before any fetch, so these are the defaults the application sets up.
        assertEquals("ADMOB", FirebaseRemoteConfig.getInstance().getString("interstitial_ads_priority"));
        assertEquals("", FirebaseRemoteConfig.getInstance().getString("admob_banner"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 7 is posted so that the handler's cancelling can be seen as the shadow
        // manager's count.
        notifications.notify(7, new Notification());
        NotificationOpenResult opened = new NotificationOpenResult();
        opened.notificationId = 7;

        // The store link names a package that is not installed, so the handler must leave
        // notification 7 in place (count stays 1).
        opened.payload.launchUrl = "https://play.google.com/store/apps/details?id=com.example.missing";
        PushNotifications.openedHandler.onOpened(opened);
        assertEquals(1, shadowOf(notifications).size());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.promoted";
        // Once the promoted package is installed, the same kind of store link makes the handler
        // cancel notification 7 (count 0).
        shadowOf(app.getPackageManager()).installPackage(installed);
        opened.payload.launchUrl = "https://play.google.com/store/apps/details?id=com.example.promoted";
        PushNotifications.openedHandler.onOpened(opened);
        assertEquals(0, shadowOf(notifications).size());

        notifications.notify(8, new Notification());
        // A bare package name instead of a store link is also recognised: notification 8 is
        // cancelled too.
        opened.payload.launchUrl = "com.example.promoted";
        PushNotifications.openedHandler.onOpened(opened);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void adListsSkipTheFirstKeyAndBrokenPayloadsFallBackToBundledOnes() {
        // Only created, not started, so parseAds can be called directly without the activity's own
        // start-up run.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        String app = "{\"pkg_name\":\"com.example.%s\",\"app_name\":\"%s\",\"icon_url\":\"i\",\"app_desc\":\"d\",\"banner_url\":\"b\"}";
        // Trace: the entry under "status" is left out as the first key, the "apps" entry with no
        // pkg_name is dropped, and the "more" entry follows the "apps" one, giving Shown then
        // Other.
        splash.parseAds("{\"status\":{\"list\":[" + String.format(app, "hidden", "Hidden") + "]},"
                + "\"apps\":{\"list\":[" + String.format(app, "shown", "Shown") + ",{\"app_name\":\"No package\"}],"
                + "\"more\":[" + String.format(app, "other", "Other") + "]}}");
        assertEquals(Arrays.asList("Shown", "Other"), AdData.titles);
        assertEquals(Arrays.asList("com.example.shown", "com.example.other"), AdData.packageNames);

        // Truncated JSON cannot be parsed, so the lists are refilled from a bundled payload of
        // three apps.
        splash.parseAds("{\"status\":\"ok\",\"apps\":[");
        assertEquals(3, AdData.titles.size());
        assertTrue(AdData.packageNames.get(0).startsWith("com.example."));
    }

    @Test
    public void offlineSplashStoresBundledAdsAndOpensStartPage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash take its offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The start page is requested asynchronously, so the looper is run until the request
        // appears.
        TestSupport.waitFor("the start page", () -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        // The start page is opened for a result with request code 10000, which the splash's result
        // handling later receives.
        assertEquals(10000, shadowOf(splash).peekNextStartedActivityForResult().requestCode);

        assertEquals(3, AdData.titles.size());
        assertEquals(AdData.titles.size(), AdData.packageNames.size());
        try (SQLiteDatabase db = new DatabaseHandler(splash).getReadableDatabase();
             Cursor rows = db.rawQuery("SELECT server_data FROM AdsData", null)) {
            // Exactly one row is stored, holding the payload the lists came from.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            String stored = rows.getString(0);
            // The stored text must equal one of the five bundled assets json1 to json5, read by
            // bundled.
            assertTrue(Arrays.stream(new String[]{"1", "2", "3", "4", "5"}).anyMatch(n -> stored.equals(bundled(splash, n))));
        }
        StartActivity start = TestSupport.next(splash, StartActivity.class);
        GridView grid = start.findViewById(R.id.grid_ads);
        // The start page's grid shows one cell per parsed title.
        assertEquals(AdData.titles.size(), grid.getAdapter().getCount());
    }

    @Test
    public void backDuringTheAdFetchOpensNoStartPage() {
        // A paused executor holds the AsyncTask's background work until runAll, so the back press
        // lands while the fetch is still pending.
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.onBackPressed();
        // Cleared so that the non-null check below proves the fetch really finished after the back
        // press.
        AdData.titles = null;
        fetches.runAll();
        // Runs the fetch's result step, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the fetch ended", AdData.titles);
        // Even with the fetch done, no start page is requested once the user has gone back.
        assertNull(shadowOf(splash).peekNextStartedActivityForResult());
    }

    @Test
    public void splashDotsMoveUntilTheSplashIsGone() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        DotsProgressBar dots = TestSupport.find(controller.get().getWindow().getDecorView(), DotsProgressBar.class);
        Bitmap shown = TestSupport.render(dots);
        // 300 ms of simulated time must change what the dots draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(shown.sameAs(TestSupport.render(dots)));
        controller.get().onBackPressed();
        // After back and destroy, 600 ms must leave the drawing unchanged, so the animation no
        // longer runs.
        controller.pause().stop().destroy();
        shown = TestSupport.render(dots);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shown.sameAs(TestSupport.render(dots)));
    }

    @Test
    public void startPageAnswersDriveTheSplash() {
        // Each answer gets a fresh splash, since exit and start finish it.
        for (int button : new int[]{R.id.btn_exit, R.id.btn_rate, R.id.btn_start}) {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            TestSupport.waitFor("the start page", () -> shadowOf(splash).peekNextStartedActivityForResult() != null);
            StartActivity start = TestSupport.next(splash, StartActivity.class);
            TestSupport.tap(start.findViewById(button));
            assertTrue(start.isFinishing());
            // The start page's result code is handed back to the splash, as the host does when a
            // started activity finishes.
            shadowOf(splash).receiveResult(new Intent(splash, StartActivity.class), shadowOf(start).getResultCode(), null);
            Intent opened = shadowOf(splash).getNextStartedActivity();
            if (button == R.id.btn_exit) {
                assertTrue(splash.isFinishing());
                assertEquals(null, opened);
            } else if (button == R.id.btn_rate) {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("market://details?id=" + splash.getPackageName(), opened.getDataString());
                assertFalse(splash.isFinishing());
            } else {
                assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
                assertTrue(splash.isFinishing());
            }
        }
    }

    @Test
    public void homeOpensEditorAndCreationsAndCachesServerNames() throws Exception {
        // The server runs in try/finally so that port 80 is freed even when an assertion fails, or
        // later tests could not bind it.
        HttpServer server = TestSupport.startServer();
        try {
            LaunchActivity home = TestSupport.home();
            assertEquals(Arrays.asList("dl_bg1.png", "dl_bg2.png"), DownloadCache.backgroundList);
            assertEquals(Arrays.asList("dl_tex1.png", "dl_tex2.png"), DownloadCache.textureList);
            // SplashScreen.loadObject reads back the cached name lists under "Download.bg" and
            // "Download.Texture", and the asset listing under "bg".
            assertEquals(DownloadCache.backgroundList, SplashScreen.loadObject(home, "Download.bg"));
            assertEquals(DownloadCache.textureList, SplashScreen.loadObject(home, "Download.Texture"));
            assertEquals(home.listAssets("bg"), SplashScreen.loadObject(home, "bg"));
            assertEquals(5, DownloadCache.textureItems.size());

            TestSupport.tap(home.findViewById(R.id.btn_create));
            assertNotNull(TestSupport.next(home, CreatImage.class));
            TestSupport.tap(home.findViewById(R.id.btn_creation));
            assertNotNull(TestSupport.next(home, MyCreationAc.class));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void homeWithServerDownHasNoDownloadNames() {
        // No server is started, so the download fetch fails.
        LaunchActivity home = TestSupport.home();
        assertTrue(DownloadCache.backgroundList.isEmpty());
        assertTrue(DownloadCache.textureList.isEmpty());
        // Without the server, the background items still come to five.
        assertEquals(5, DownloadCache.backgroundItems.size());
        // Texture items then equal the listing of the "textture" asset folder.
        assertEquals(home.listAssets("textture"), DownloadCache.textureItems);
        // A missing asset folder gives an empty list rather than an error.
        assertTrue(home.listAssets("missing").isEmpty());
    }

    /**
     * Reads asset serverAds/json<number>.json as UTF-8. An IOException becomes an AssertionError,
     * so a missing asset fails the test.
     */
    private static String bundled(Context context, String number) {
        try (java.io.InputStream in = context.getAssets().open("serverAds/json" + number + ".json")) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
