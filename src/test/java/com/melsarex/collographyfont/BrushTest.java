/*
 * Drives the brush screen through its views, menus, dialogs and the brush list screen, checking
 * results as pixels of the rendered paint view. Each stroke is drawn at its own height so that
 * earlier strokes stay out of the pixels a later check reads. The expected colours are the brush
 * defaults from Brushes, and the third check expects choosing the marker to replace the blue
 * picked before with the marker's own colour.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.melsarex.collographyfont.brush.BrushSelectActivity;
import com.melsarex.collographyfont.brush.MainActivity;
import com.melsarex.collographyfont.brush.drawing.PaintView;
import com.melsarex.collographyfont.brush.widget.PopupSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The paint brush screen. */
@RunWith(RobolectricTestRunner.class)
public class BrushTest {
    private MainActivity screen;
    private PaintView paint;

    /** A horizontal stroke across the paint view at height y; returns what the view then shows. */
    private Bitmap stroke(int y) {
        View root = screen.getWindow().getDecorView();
        TestSupport.layout(root);
        int[] at = new int[2];
        paint.getLocationInWindow(at);
        // Strokes run from 40 to 280 px past the view's left edge, so the checked column x = 160
        // lies in their middle, away from the caps.
        TestSupport.touch(root, at[0] + 40, at[1] + y, MotionEvent.ACTION_DOWN);
        TestSupport.touch(root, at[0] + 160, at[1] + y, MotionEvent.ACTION_MOVE);
        TestSupport.touch(root, at[0] + 280, at[1] + y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        return TestSupport.render(paint);
    }

    /** Height of the stroke drawn at y, counted at x = 160. */
    private static int width(Bitmap drawing, int y) {
        int painted = 0;
        // Counts a 121-row window, so a stroke wider than 121 px would still read as 121.
        for (int row = y - 60; row <= y + 60; row++) {
            painted += drawing.getPixel(160, row) != Color.WHITE ? 1 : 0;
        }
        return painted;
    }

    private void user(PopupSeekBar bar, int progress) {
        // Replays a drag in SeekBar's order so the popup opens, changes and closes and the
        // screen's listener sees a user change; setProgress alone reports fromUser as false.
        bar.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        bar.onProgressChanged(bar, progress, true);
        bar.onStopTrackingTouch(bar);
    }

    @Test
    public void drawsWithChosenBrushSizeOpacityAndColour() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        paint = screen.findViewById(R.id.paint_view);
        // Full opacity makes the stroke pixel equal the pen's opaque default colour, with no
        // blending against the background.
        user(screen.findViewById(R.id.opacityPopupSeekbar), 100);
        assertEquals(0xff212121, stroke(100).getPixel(160, 100));

        TestSupport.tap(screen.findViewById(R.id.currentColorButton));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first SeekBar's parent is the dialog layout, where child 0 is the swatch and
        // children 1 to 3 are hue, saturation and value; hue 240 at full saturation and value is
        // pure blue.
        ViewGroup bars = (ViewGroup) TestSupport.find(picker.getWindow().getDecorView(), SeekBar.class).getParent();
        ((SeekBar) bars.getChildAt(1)).setProgress(240);
        ((SeekBar) bars.getChildAt(2)).setProgress(100);
        ((SeekBar) bars.getChildAt(3)).setProgress(100);
        TestSupport.click(((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.BLUE, stroke(160).getPixel(160, 160));

        TestSupport.tap(screen.findViewById(R.id.firstBrushButton));
        BrushSelectActivity select = TestSupport.next(screen, BrushSelectActivity.class);
        TestSupport.waitFor("the brush list", () -> select.findViewById(R.id.container) != null
                && ((ViewGroup) select.findViewById(R.id.container)).getChildCount() > 0);
        ViewGroup list = (ViewGroup) ((ViewGroup) select.findViewById(R.id.container)).getChildAt(0);
        // Index 1 is the marker, the second entry of Brushes.
        TestSupport.tap(list.getChildAt(1));
        assertTrue(select.isFinishing());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result is delivered to the paint screen by hand, as if the brush screen had returned
        // it.
        shadowOf(screen).receiveResult(new Intent(screen, BrushSelectActivity.class), Activity.RESULT_OK, chosen);
        ImageView brushButton = screen.findViewById(R.id.firstBrushButton);
        assertEquals(R.drawable.brush_marker, shadowOf(brushButton.getDrawable()).getCreatedFromResId());
        // A cancelled result and id 9, beyond the three brushes, must both leave the marker in
        // place.
        shadowOf(screen).receiveResult(new Intent(screen, BrushSelectActivity.class), Activity.RESULT_CANCELED, new Intent().putExtra("brushId", 2));
        shadowOf(screen).receiveResult(new Intent(screen, BrushSelectActivity.class), Activity.RESULT_OK, new Intent().putExtra("brushId", 9));
        assertEquals("a cancelled or unknown choice keeps the brush", R.drawable.brush_marker,
                shadowOf(brushButton.getDrawable()).getCreatedFromResId());
        // The marker's default colour replaces the blue chosen earlier.
        assertEquals(0xffe53935, stroke(220).getPixel(160, 220));

        PopupSeekBar size = screen.findViewById(R.id.sizePopupSeekbar);
        // Progress 10 and 80 are scales 0.1 and 0.8, as the popup check below confirms; the marker
        // spans 4 to 60 dp, giving about 9.6 and 48.8 dp, roughly five times wider.
        user(size, 10);
        int thin = width(stroke(320), 320);
        user(size, 80);
        int wide = width(stroke(480), 480);
        android.widget.TextView popup = (android.widget.TextView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Math.round(paint.getBrush().getSizeFromScale(0.8f)) + " px", popup.getText().toString());
        // Requiring more than three times the width leaves room for anti-aliased edge rows while
        // still telling the two sizes apart.
        assertTrue(thin + " < " + wide, thin * 3 < wide);
    }

    @Test
    public void deleteAsksAndClearsAndSaveWritesTheDrawing() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        paint = screen.findViewById(R.id.paint_view);
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        // With nothing drawn, delete must show no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());

        stroke(100);
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must keep the stroke.
        TestSupport.click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!paint.isEmpty());
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(paint.isEmpty());
        // The cleared view shows the white background, not transparency.
        assertEquals(Color.WHITE, TestSupport.render(paint).getPixel(160, 100));

        Bitmap drawn = stroke(200);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        assertEquals(screen.getString(R.string.toast_image_saved), ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected, the one just saved.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Paint Brush").listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(file);
        assertEquals(drawn.getPixel(160, 200), file.getPixel(160, 200));
        // An untouched pixel must read white, so the saved image carries the background colour and
        // not only the strokes.
        assertEquals(Color.WHITE, file.getPixel(160, 400));
    }
}
