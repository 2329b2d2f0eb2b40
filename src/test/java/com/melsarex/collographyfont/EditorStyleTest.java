/*
 * Checks the editor's styling tools: typefaces from the app and from the local server, a picked
 * colour clearing a texture shader, and stickers from five asset folders. The sticker test stacks,
 * drags, selects, deletes and saves stickers into the rendered card. Names come from
 * EditorTest.addName. Stickers are children of editor.photoBorderLayout, and editor.activeSticker
 * follows the one last added or touched. Colours are compared with pixels decoded from the same
 * assets, so the checks hold whatever the pictures show.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.TextCreation.TextArt;
import com.melsarex.collographyfont.retrofit.RetroClient;
import com.melsarex.collographyfont.view.StickerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Fonts, text colour and texture, stickers. */
@RunWith(RobolectricTestRunner.class)
public class EditorStyleTest {

    @Test
    public void bundledAndServerFontsSetTheTypeface() throws Exception {
        // The cached copy is deleted first, so choosing the server font has to download it, and
        // the exists check then proves that it did.
        File cached = new File(RetroClient.storagePath + RetroClient.fontFilePath, "server_font1");
        cached.delete();
        CreatImage editor;
        TextArt text;
        RecyclerView fonts;
        Typeface serverFont;
        HttpServer server = null;
        try {
            server = TestSupport.startServer();
            editor = TestSupport.editor();
            fonts = editor.findViewById(R.id.font_list);
            // The font list reaches seven items only once the server's font arrives, and tapping
            // position 6 before then would find no item.
            TestSupport.waitFor("the server's font", () -> fonts.getAdapter().getItemCount() == 7);
            text = EditorTest.addName(editor, "Maria");
            Typeface plain = text.textView.getTypeface();
            TestSupport.tap(editor.findViewById(R.id.btn_font));
            TestSupport.tapItem(fonts, 3);
            Typeface bundled = text.textView.getTypeface();
            assertNotSame(plain, bundled);

            // Position 6 is the server's font. Applying it is asynchronous, so the test waits for
            // the typeface to change from the bundled one.
            TestSupport.tapItem(fonts, 6);
            TestSupport.waitFor("the downloaded font", () -> text.textView.getTypeface() != bundled);
            serverFont = text.textView.getTypeface();
            assertTrue(cached.exists());
        } finally {
            server.stop(0);
        }
        // The server is now stopped, so choosing the server font again must work from what was
        // already fetched. It gives a new Typeface object with the same weight.
        TestSupport.tapItem(fonts, 0);
        Typeface first = text.textView.getTypeface();
        assertNotSame(serverFont, first);
        TestSupport.tapItem(fonts, 6);
        assertNotSame(first, text.textView.getTypeface());
        assertEquals(serverFont.getWeight(), text.textView.getTypeface().getWeight());
    }

    @Test
    public void pickedColourReplacesTexture() {
        CreatImage editor = TestSupport.editor();
        TextArt text = EditorTest.addName(editor, "Maria");
        TestSupport.tap(editor.findViewById(R.id.btn_texture));
        // Texture tile 2 installs a BitmapShader. The picked colour must then remove it, since a
        // paint's shader overrides its colour.
        TestSupport.tapItem(editor.findViewById(R.id.texture_list), 2);
        assertTrue(text.textView.getPaint().getShader() instanceof BitmapShader);

        TestSupport.tap(editor.findViewById(R.id.btn_color));
        int picked = TestSupport.pickColor(0, 3);
        assertNull(text.textView.getPaint().getShader());
        assertEquals(picked, text.textView.getCurrentTextColor());
    }

    @Test
    public void stickersAreAddedMovedRemovedAndSaved() throws Exception {
        CreatImage editor = TestSupport.editor();
        TestSupport.tap(editor.findViewById(R.id.btn_sticker));
        int[] lists = {R.id.sticker_cool, R.id.sticker_couple, R.id.sticker_dragan, R.id.sticker_extra, R.id.sticker_strock};
        String[] folders = {"cool", "couple", "dragan", "extra", "strock"};
        int[] colors = new int[5];
        // One sticker is added from each list. Each becomes the newest child and the active
        // sticker, and the pixel at (32, 32) of its source asset is kept to recognise it on the
        // card.
        for (int i = 0; i < 5; i++) {
            TestSupport.tapItem(editor.findViewById(lists[i]), 0);
            assertEquals(i + 1, editor.photoBorderLayout.getChildCount());
            assertSame(editor.photoBorderLayout.getChildAt(i), editor.activeSticker);
            String name = editor.getAssets().list("symbol/" + folders[i])[0];
            colors[i] = BitmapFactory.decodeStream(editor.getAssets().open("symbol/" + folders[i] + "/" + name)).getPixel(32, 32);
        }
        StickerView top = editor.activeSticker;
        // A 24 dp margin rounded to pixels (48 px at density 2) offsets every touch and every
        // pixel check below.
        int margin = Math.round(24 * editor.getResources().getDisplayMetrics().density);
        int[] at = new int[2];
        editor.photoBorderLayout.getLocationInWindow(at);
        View root = editor.getWindow().getDecorView();
        // Dragging from +32 to +72 moves the top sticker, the fifth, by 40 px on each axis. Its
        // colour then covers +52, while the fourth sticker's colour shows at +20.
        TestSupport.touch(root, at[0] + margin + 32, at[1] + margin + 32, MotionEvent.ACTION_DOWN);
        TestSupport.touch(root, at[0] + margin + 72, at[1] + margin + 72, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        Bitmap card = TestSupport.render(CreatImage.mainImageLayout);
        assertEquals(colors[4], card.getPixel(margin + 52, margin + 52));
        assertEquals(colors[3], card.getPixel(margin + 20, margin + 20));
        assertNotEquals(card.getPixel(margin + 150, margin + 72), card.getPixel(margin + 104, margin + 72));

        // Touching the fourth sticker at +20 brings it to the front, so its colour now covers +52,
        // where the fifth had been on top.
        TestSupport.touch(root, at[0] + margin + 20, at[1] + margin + 20, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(colors[3], TestSupport.render(CreatImage.mainImageLayout).getPixel(margin + 52, margin + 52));

        // A tap at +90 followed by one at +40 removes the earlier top sticker: it loses its parent
        // and the layout keeps four children.
        TestSupport.touch(root, at[0] + margin + 90, at[1] + margin + 90, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        TestSupport.touch(root, at[0] + margin + 40, at[1] + margin + 40, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertNull(top.getParent());
        assertEquals(4, editor.photoBorderLayout.getChildCount());

        // Saving renders the card into DownloadCache.bitmap. The fourth sticker's colour is at
        // +32, and +90 matches the background pixel at (2, 2), so the removed sticker left no
        // trace.
        TestSupport.tap(editor.findViewById(R.id.btn_save));
        TestSupport.waitFor("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(colors[3], DownloadCache.bitmap.getPixel(margin + 32, margin + 32));
        assertEquals(DownloadCache.bitmap.getPixel(2, 2), DownloadCache.bitmap.getPixel(margin + 90, margin + 90));
    }
}
