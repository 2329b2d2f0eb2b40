/*
 * Walks the app from each launcher activity found by a package manager query, following the chain
 * of activities each screen starts by itself. Every screen is built, laid out, rendered and saved
 * before the test waits up to 8 seconds of wall time for the next start, idling the main looper in
 * 200 ms steps. A screen that starts nothing in that time ends its chain, and the count across all
 * chains is capped at 10.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does: each launcher activity named in the manifest, then every screen
 * it opens by itself. Each screen reached is printed and saved as target/screens/N-Name.png.
 * This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsThroughManifest() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        List<String> screens = new ArrayList<>();
        File folder = new File("target/screens");
        folder.mkdirs();
        for (ResolveInfo entry : entries) {
            Intent intent = new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(), entry.activityInfo.name);
            while (intent != null && screens.size() < 10) {
                // The class comes from the started intent's component, so each screen is built
                // with the very intent it was started with.
                Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                screens.add(screen.getClass().getSimpleName());
                View decor = screen.getWindow().getDecorView();
                TestSupport.layout(decor);
                Bitmap picture = TestSupport.render(decor);
                // The number is the screen's position across all chains, so a second launcher
                // entry continues the numbering.
                File png = new File(folder, screens.size() + "-" + screens.get(screens.size() - 1) + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen " + screens.size() + ": " + screen.getClass().getName() + " -> " + png);
                long end = System.currentTimeMillis() + 8000;
                // Cleared so the loop below ends the chain unless this screen starts another
                // activity.
                intent = null;
                while (intent == null && System.currentTimeMillis() < end) {
                    TestSupport.waitFor("a moment", () -> true);
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                    intent = shadowOf(screen).getNextStartedActivity();
                    // The short real sleep gives other threads time between polls.
                    Thread.sleep(20);
                }
            }
        }
        assertEquals("[SplashScreenActivity, StartActivity, MainActivity]", screens.toString());
    }
}
