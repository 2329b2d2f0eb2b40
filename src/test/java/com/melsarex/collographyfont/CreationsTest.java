/*
 * Drives the saved-creations screen under Robolectric: pictures written to a folder under the
 * public Pictures directory become tiles in a grid, and tapping or long-pressing a tile starts
 * SecondActivity, whose ViewPager opens at that tile's index. The order of the grid comes from the
 * static array MyCreationAc.filePaths, which the test reads right after setup. The files must
 * therefore exist before the activity is built. An empty folder leaves the grid without an
 * adapter, and the test also checks the rate menu item and the back button there.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The grid of saved creations and the pager that shows one. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Test
    public void gridListsNewestFirstAndOpensThePager() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Calligraphy Font");
        folder.mkdirs();
        // The names are timestamps written out of order, so the asserts below show the grid sorts
        // them newest first: 100200 at index 0 and 100000 at index 2.
        for (String name : new String[]{"20261201_100200", "20261201_100000", "20261201_100100"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".jpeg"))) {
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MyCreationAc creations = Robolectric.buildActivity(MyCreationAc.class).setup().get();
        RecyclerView grid = creations.findViewById(R.id.recycle_cre);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(MyCreationAc.filePaths[0].endsWith("20261201_100200.jpeg"));
        assertTrue(MyCreationAc.filePaths[2].endsWith("20261201_100000.jpeg"));

        // Tapping index 1 must carry that index to the pager, so it opens on page 1 of 3.
        TestSupport.tapItem(grid, 1);
        SecondActivity pages = TestSupport.next(creations, SecondActivity.class);
        ViewPager pager = pages.findViewById(R.id.pager_creation);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        TestSupport.layout(pages.getWindow().getDecorView());
        long start = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        // A leftward swipe made of six events 20 ms apart at half the pager's height. x starts 20
        // px from the right edge and drops 60 px a step, 300 px in all, so the pager should settle
        // on the next page, index 2.
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + step * 20, action, pager.getWidth() - 20 - step * 60, y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        TestSupport.waitFor("the swipe", () -> pager.getCurrentItem() == 2);

        // A long press also opens the pager at the pressed index.
        TestSupport.longPressItem(grid, 2);
        assertEquals(2, TestSupport.next(creations, SecondActivity.class).<ViewPager>findViewById(R.id.pager_creation).getCurrentItem());

        creations.onBackPressed();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void emptyFolderShowsNoTiles() {
        MyCreationAc creations = Robolectric.buildActivity(MyCreationAc.class).setup().get();
        // With no files the adapter stays null rather than being an adapter with zero items.
        assertNull(((RecyclerView) creations.findViewById(R.id.recycle_cre)).getAdapter());
        shadowOf(creations).clickMenuItem(R.id.action_rate);
        assertEquals("http://play.google.com/store/apps/details?id=" + creations.getPackageName(),
                shadowOf(creations).getNextStartedActivity().getDataString());
        TestSupport.tap(creations.findViewById(R.id.btn_bck));
        assertTrue(creations.isFinishing());
    }
}
