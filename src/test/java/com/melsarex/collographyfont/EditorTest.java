/*
 * Covers the card editor. It adds a name through the add-text dialog, then drags, edits and
 * deletes it, and it changes the background from assets, gradients, the local server, a colour and
 * a gallery picture. It also checks that long names shrink, that saving works and that the back
 * key asks first. The static helpers addName, cardPixel and assetPixel are shared with the other
 * editor and download tests. cardPixel and assetPixel both sample (2, 2), so a background is
 * recognised by one pixel. A server background is cached under RetroClient's paths, and that file
 * is deleted first to force a download.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.TextCreation.TextArt;
import com.melsarex.collographyfont.retrofit.RetroClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Names on the card, backgrounds, and the save. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Taps the add-text button, types into the dialog's EditText, confirms with the positive
     * button, then lays out the window so the new name has a size and position. It returns
     * editor.activeTextView, which must be a TextArt or the cast fails.
     */
    static TextArt addName(CreatImage editor, String name) {
        TestSupport.tap(editor.findViewById(R.id.btn_add_text));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.layout(editor.getWindow().getDecorView());
        return (TextArt) editor.activeTextView;
    }

    /**
     * The card's drawable must be a BitmapDrawable, or the cast fails.
     */
    static int cardPixel(CreatImage editor) {
        return ((BitmapDrawable) editor.cardImage.getDrawable()).getBitmap().getPixel(2, 2);
    }

    /**
     * Samples the same pixel as cardPixel, so an asset and the card can be compared directly.
     */
    static int assetPixel(Context context, String path) throws Exception {
        return BitmapFactory.decodeStream(context.getAssets().open(path)).getPixel(2, 2);
    }

    @Test
    public void nameIsAddedDraggedEditedAndDeleted() {
        CreatImage editor = TestSupport.editor();
        TextArt text = addName(editor, "Maria");
        assertEquals("Maria", text.textView.getText().toString());
        assertEquals(editor.photoBorderLayout, text.getParent());

        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) text.getLayoutParams();
        int left = place.leftMargin;
        int top = place.topMargin;
        int[] at = new int[2];
        text.getLocationInWindow(at);
        View root = editor.getWindow().getDecorView();
        // A drag of (+10, +30) in window coordinates must move the layout margins by the same
        // amounts; for example, a left margin of 40 becomes 50.
        TestSupport.touch(root, at[0] + 100, at[1] + 50, MotionEvent.ACTION_DOWN);
        TestSupport.touch(root, at[0] + 110, at[1] + 80, MotionEvent.ACTION_MOVE);
        TestSupport.touch(root, at[0] + 110, at[1] + 80, MotionEvent.ACTION_UP);
        assertEquals(left + 10, place.leftMargin);
        assertEquals(top + 30, place.topMargin);
        // A 1000 px move to the right would take the name off the card, so the margin must stay
        // where the first drag left it.
        TestSupport.touch(root, at[0] + 110, at[1] + 80, MotionEvent.ACTION_DOWN);
        TestSupport.touch(root, at[0] + 1110, at[1] + 80, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals("a move out of the card is refused", left + 10, place.leftMargin);
        assertEquals(View.VISIBLE, text.editButton.getVisibility());

        // The edit button works as a toggle: the first tap opens the EditText, and the second
        // commits its text and hides it.
        TestSupport.layout(root);
        TestSupport.tap(text.editButton);
        text.editText.setText("Anna");
        TestSupport.tap(text.editButton);
        assertEquals("Anna", text.textView.getText().toString());
        assertEquals(View.GONE, text.editText.getVisibility());

        TestSupport.tap(text.deleteButton);
        assertNull(text.getParent());
    }

    @Test
    public void backgroundsColourAndPicturesChangeTheCard() throws Exception {
        // Deleting the cached copy forces the server background to be downloaded.
        File cached = new File(RetroClient.storagePath + RetroClient.backgroundPath, "server_bg1.png");
        cached.delete();
        HttpServer server = TestSupport.startServer();
        CreatImage editor;
        try {
            editor = TestSupport.editor();
            // The background list reaches seven items once the server's list arrives, and index 6
            // is the server's picture, so the test waits before tapping it.
            TestSupport.waitFor("the server's backgrounds", () -> DownloadCache.cachedItems.size() == 7);
            TestSupport.tap(editor.findViewById(R.id.btn_background));
            TestSupport.layout(editor.getWindow().getDecorView());
            RecyclerView backgrounds = editor.findViewById(R.id.background_list);
            TestSupport.tapItem(backgrounds, 6);
            TestSupport.waitFor("the downloaded background", () -> editor.cardImage.getDrawable() != null);
        } finally {
            server.stop(0);
        }
        int serverColor = cardPixel(editor);
        // The downloaded picture's pixel must equal this constant, and the cache file must now
        // exist.
        assertEquals(0xFF3949AB, serverColor);
        assertTrue(cached.exists());

        RecyclerView backgrounds = editor.findViewById(R.id.background_list);
        // List position 2 shows backgroundItems index 1. The offset of one comes from the picker
        // tile at position 0, which is used at the end of this test.
        TestSupport.tapItem(backgrounds, 2);
        assertEquals(assetPixel(editor, "bg/" + DownloadCache.backgroundItems.get(1)), cardPixel(editor));
        // With the server stopped, choosing position 6 again must use the cached file.
        TestSupport.tapItem(backgrounds, 6);
        assertEquals(serverColor, cardPixel(editor));

        // Gradient tile 1 is the second asset listed in the gradient folder.
        TestSupport.tapItem(editor.findViewById(R.id.gradient_list), 1);
        int gradient = assetPixel(editor, "gradient/" + editor.getAssets().list("gradient")[1]);
        assertEquals(gradient, cardPixel(editor));

        // With the cache deleted and the server gone, the retry fails quietly: the dialog closes,
        // the card keeps the gradient, no file is written and no toast is shown.
        cached.delete();
        TestSupport.tapItem(backgrounds, 6);
        TestSupport.waitFor("the failed download", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(gradient, cardPixel(editor));
        assertFalse(cached.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Removing the active network makes the tap fail at once, with a toast instead of a
        // download.
        shadowOf((ConnectivityManager) editor.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.tapItem(backgrounds, 6);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        TestSupport.tap(editor.findViewById(R.id.btn_bg_color));
        int picked = TestSupport.pickColor(0, 4);
        // A picked colour leaves the card's BitmapDrawable with no bitmap and sets the colour as
        // the card's background.
        assertNull(((BitmapDrawable) editor.cardImage.getDrawable()).getBitmap());
        assertEquals(picked, ((ColorDrawable) editor.cardImage.getBackground()).getColor());

        // Position 0 starts an ACTION_PICK request. A 20 by 20 green PNG is returned as its
        // result, and the card must then show green.
        TestSupport.tapItem(backgrounds, 0);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Color.GREEN, cardPixel(editor));
    }

    @Test
    public void longNamesShrinkToFitTheirBox() {
        CreatImage editor = TestSupport.editor();
        TextArt shortName = addName(editor, "Al");
        String name = "Maximiliana Alexandra Konstantinopoulou";
        TextArt longName = addName(editor, name);
        // The long name must get a smaller size that fits within widthLimit, but not so small that
        // twice the text would also fit.
        assertTrue(longName.textView.getTextSize() < shortName.textView.getTextSize());
        assertTrue(longName.textView.getPaint().measureText(name) <= longName.textView.widthLimit);
        assertTrue(longName.textView.getPaint().measureText(name + name) > longName.textView.widthLimit);
    }

    @Test
    public void saveRendersTheCardAndOpensShareScreen() {
        CreatImage editor = TestSupport.editor();
        TestSupport.tap(editor.findViewById(R.id.btn_background));
        TestSupport.layout(editor.getWindow().getDecorView());
        TestSupport.tapItem(editor.findViewById(R.id.background_list), 1);
        addName(editor, "Maria");
        // Cleared first, so the final comparison proves the save produced a new bitmap.
        DownloadCache.bitmap = null;
        TestSupport.tap(editor.findViewById(R.id.btn_save));
        TestSupport.waitFor("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(SharActi.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap card = TestSupport.render(CreatImage.mainImageLayout);
        assertTrue(card.sameAs(DownloadCache.bitmap));
        // The saved bitmap must equal a fresh render of the card, with the name's delete button
        // hidden.
        assertEquals(View.GONE, ((TextArt) editor.activeTextView).deleteButton.getVisibility());
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        CreatImage editor = TestSupport.editor();
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the editor open, and the positive button finishes it.
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(editor.isFinishing());
    }
}
