/*
 * Tests the share screen SharActi and the after-save screen SecondActivityLast. SharActi shows
 * DownloadCache.bitmap under a vignette whose colour, intensity and feather are set from their own
 * panels. Each test starts from a 200 by 200 grey picture placed in DownloadCache.bitmap before
 * the activity is built, so the vignette shows up as pixels that are no longer grey. Saving needs
 * the write-storage permission and writes into the Pictures subfolder named by
 * Defaults.folderName. It then registers the file with the media scanner and opens the after-save
 * screen, while a failed write keeps the share screen open.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.melsarex.collographyfont.constants.Defaults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The share screen and the screen after a save. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The start colour of the test picture; any pixel that no longer equals it was changed by the
     * vignette.
     */
    private static final int GREY = 0xFFC0C0C0;
    private SharActi share;
    private File folder;

    @Before
    public void openWithPicture() {
        // Set before the activity is built so the screen has a picture to show.
        DownloadCache.bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        DownloadCache.bitmap.eraseColor(GREY);
        share = Robolectric.buildActivity(SharActi.class).setup().get();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Defaults.folderName);
    }

    /**
     * Lays out the window so the vignette view has a size, then renders it into a bitmap.
     */
    private Bitmap vignetted() {
        TestSupport.layout(share.getWindow().getDecorView());
        return TestSupport.render(share.vignetteImage);
    }

    @Test
    public void slidersDarkenTheCornersOnly() {
        TestSupport.tap(share.findViewById(R.id.rel_color));
        int picked = TestSupport.pickColor(0, 0);
        // A picked colour alone leaves the corner grey. Only after intensity 15 and feather 40 do
        // the corners change while the centre stays grey.
        assertEquals(GREY, vignetted().getPixel(1, 1));
        TestSupport.tap(share.findViewById(R.id.rel_intensity));
        ((SeekBar) share.findViewById(R.id.seek_intensity)).setProgress(15);
        TestSupport.tap(share.findViewById(R.id.rel_fether));
        ((SeekBar) share.findViewById(R.id.seek_fether)).setProgress(40);
        Bitmap shaded = vignetted();
        assertNotEquals(GREY, shaded.getPixel(1, 1));
        assertNotEquals(GREY, shaded.getPixel(shaded.getWidth() - 2, shaded.getHeight() - 2));
        assertEquals(GREY, shaded.getPixel(shaded.getWidth() / 2, shaded.getHeight() / 2));
        // Alpha is masked off, so only the colour channels must match the picked colour.
        assertEquals(picked & 0xFFFFFF, share.vignetteImage.vignettePaint.getColor() & 0xFFFFFF);

        TestSupport.tap(share.findViewById(R.id.rel_color));
        TestSupport.pickColor(1, 0);
        // A second picked colour must change the corner pixel again.
        assertNotEquals(shaded.getPixel(1, 1), vignetted().getPixel(1, 1));
    }

    @Test
    public void openSlidersLeaveTheRowAndThePictureInPlace() {
        // The row is the parent of the colour button. Opening each slider panel must not move or
        // resize it or the picture, and the row must stay inside the window.
        View row = (View) share.findViewById(R.id.rel_color).getParent();
        vignetted();
        int top = row.getTop();
        int height = row.getHeight();
        int picture = share.vignetteImage.getHeight();
        for (int panel : new int[]{R.id.rel_intensity, R.id.rel_fether}) {
            TestSupport.tap(share.findViewById(panel));
            vignetted();
            assertEquals(top, row.getTop());
            assertEquals(height, row.getHeight());
            assertEquals(picture, share.vignetteImage.getHeight());
        }
        assertTrue(row.getBottom() <= share.getWindow().getDecorView().getHeight());
    }

    @Test
    public void doneSavesTheVignettedPictureOnceAllowed() {
        TestSupport.tap(share.findViewById(R.id.done));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(share).getLastRequestedPermission().requestedPermissions);
        // Whatever the first tap started is taken off the queue, so the later wait only sees what
        // the second tap on done starts.
        shadowOf(share).getNextStartedActivity();
        assertFalse(folder.exists() && folder.list().length > 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.tap(share.findViewById(R.id.rel_intensity));
        ((SeekBar) share.findViewById(R.id.seek_intensity)).setProgress(15);
        // Rendered with the same intensity before saving, so the saved file must match it pixel
        // for pixel.
        Bitmap expected = vignetted();
        TestSupport.tap(share.findViewById(R.id.done));
        TestSupport.waitFor("the after-save screen", () -> shadowOf(share).peekNextStartedActivity() != null);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(expected.sameAs(file));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());

        // The after-save screen must show the saved file, and its home button starts
        // LaunchActivity.
        SecondActivityLast after = TestSupport.next(share, SecondActivityLast.class);
        ImageView shown = after.findViewById(R.id.img_saved);
        assertTrue(file.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        TestSupport.tap(after.findViewById(R.id.btn_home));
        assertEquals(LaunchActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedWriteIsNotReportedAsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the parent is created, so the file below can take the folder's place.
        folder.getParentFile().mkdirs();
        // A file where the folder should be, so the picture can't be written.
        new FileOutputStream(folder).close();
        TestSupport.tap(share.findViewById(R.id.done));
        // The save ends asynchronously, and its toast is what the test waits for.
        TestSupport.waitFor("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).peekNextStartedActivity());
        assertFalse(share.isFinishing());
    }

    @Test
    public void shareMenuSavesAndOpensChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(share).clickMenuItem(R.id.action_share);
        TestSupport.waitFor("the chooser", () -> shadowOf(share).peekNextStartedActivity() != null);
        // Started last, so clearing the task for SecondActivityLast does not close it.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(SecondActivityLast.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // The SEND intent inside the chooser must carry a file Uri for the picture just saved,
        // which is the only file in the folder.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(folder.listFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(share).clickMenuItem(R.id.action_rate);
        assertEquals("http://play.google.com/store/apps/details?id=" + share.getPackageName(),
                shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        share.onBackPressed();
        // This dialog has its own yes and no views rather than AlertDialog buttons, so they are
        // found by id.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        assertFalse(share.isFinishing());
        share.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.tap(dialog.findViewById(R.id.yes));
        assertTrue(share.isFinishing());
    }
}
