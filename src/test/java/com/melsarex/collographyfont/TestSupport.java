/*
 * Static helpers that let tests act as a user and as the host on Robolectric's paused main looper.
 * waitFor moves simulated time until a condition holds. The tap helpers lay out the view tree at
 * screen size, find a view's centre in its window and dispatch real touch events through the root.
 * next consumes the started intent and builds the activity it names. The remaining helpers render
 * views, start the stub content server, open the home screen or editor, search view trees, pick
 * dialog colours and delete files.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives screens as a user and the host would: waits, taps, follows started activities. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, with the clock moving, until the condition holds (20 s real time at most). */
    static void waitFor(String what, BooleanSupplier condition) {
        // The limit is wall-clock time, since simulated time moves 100 ms each turn and cannot
        // bound the loop. fail throws an AssertionError, which ends the wait.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each turn advances the looper clock by 100 ms and runs what falls due. For example,
            // work posted 250 ms ahead is run on the third turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads time to post their results.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, as the host would, the activity that `from` asked for, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This consumes the intent, so calling next twice for one start fails on the second call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getLocalClassName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the intent itself, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A finger tap at the centre of the view, sent through the window as a real touch. */
    static void tap(View view) {
        // Past the double-tap timeout, so that two taps in a row are two taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // Views get sizes and window positions only after layout; without it the touch point would
        // be wrong.
        layout(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (40, 100) in its window that is 200 by 80 is touched at (140, 140).
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    /** A finger held on the item at a position of a list past the long-press timeout, then lifted. */
    static void longPressItem(RecyclerView list, int position) {
        layout(list.getRootView());
        // Laid out just above, so the holder for a visible position is bound.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        item.getLocationInWindow(at);
        touch(item.getRootView(), at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        // Waiting 100 ms past the long-press timeout lets the press handler run before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(item.getRootView(), at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f, MotionEvent.ACTION_UP);
    }

    /** Sends one event of each action at a point of the root view. */
    static void touch(View root, float x, float y, int... actions) {
        // Every event shares this down time, so the actions form one gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            // Recycled right after dispatch, since the views have handled it.
            event.recycle();
        }
        // Runs what the touch posted, such as the click that View posts on ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a dialog button and lets its handler run. */
    static void click(View button) {
        // Calls the click handler directly, with no touch events.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at a position of a list, after scrolling to it. */
    static void tapItem(RecyclerView list, int position) {
        // Scrolling and idling first brings an off-screen position into the laid-out range, so it
        // gets a holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        tap(holder.itemView);
    }

    /** Lays out the view tree at the size of the screen, as the window does. */
    static void layout(View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs give the root the full display size, as a window would.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** What the view draws. */
    static Bitmap render(View view) {
        // Uses the view's current size. Bitmap.createBitmap throws on zero width or height, so the
        // view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The content server of stubs/, on the port the code's URLs use. */
    static HttpServer startServer() throws IOException {
        // Serves files from stubs/content on port 80.
        return ContentServer.start(new File("stubs/content"), 80);
    }

    /** The home screen once its start-up lists are loaded and saved. */
    static LaunchActivity home() {
        LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The "textture" file in the app's files folder is taken as the sign that the start-up
        // lists are saved.
        waitFor("the home lists", () -> home.getFileStreamPath("textture").exists());
        return home;
    }

    /** The editor, opened from the home screen. */
    static CreatImage editor() {
        LaunchActivity home = home();
        tap(home.findViewById(R.id.btn_create));
        return next(home, CreatImage.class);
    }

    /** The first view of a type in a view tree. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and root first, so the outermost match wins. Returns null when nothing
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In the open colour dialog, taps a swatch (row 0-2) and OK; returns the swatch's colour. */
    static int pickColor(int row, int index) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view holds one ViewGroup per row, each holding that row's swatches.
        View swatch = ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(row)).getChildAt(index);
        swatch.performClick();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The colour is read from the swatch background; the cast fails if that background is not
        // a ColorDrawable.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    /** Deletes a file or a folder with all it holds. */
    static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] inside = file.listFiles();
        if (inside != null) {
            for (File each : inside) {
                delete(each);
            }
        }
        file.delete();
    }
}
