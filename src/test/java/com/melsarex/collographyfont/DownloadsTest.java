/*
 * Tests the background and texture download screens against a local HTTP server from
 * TestSupport.startServer, then checks that the editor shows and applies what was fetched. Each
 * test reaches a screen through an editor panel button and then that panel's download button. It
 * taps tiles and treats the closing of the progress dialog as the sign that a task has ended.
 * Results are read from the static lists in DownloadCache, from files in the app's private
 * imageDir, and from SplashScreen.loadObject under fixed keys. Stopping the server before any tap
 * makes every download fail, which the failure test relies on.
 */
package com.melsarex.collographyfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.melsarex.collographyfont.TextCreation.TextArt;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Downloading backgrounds and textures from the content server, then using them in the editor. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** Taps (or long-presses) a tile and waits until its download task has ended (its progress dialog is gone). */
    private static void download(RecyclerView grid, int position, boolean longPress) {
        if (longPress) {
            TestSupport.longPressItem(grid, position);
        } else {
            TestSupport.tapItem(grid, position);
        }
        // The dialog is captured right after the tap, so the wait watches this download's dialog
        // and not one opened later.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the download", () -> !progress.isShowing());
    }

    private static File imageDir(Context context, String name) {
        // Downloads are saved in the private imageDir directory. An empty name gives the directory
        // itself, which the failure test lists.
        return new File(context.getDir("imageDir", Context.MODE_PRIVATE), name);
    }

    /**
     * The panel is opened first because the download button is reached through it. The method
     * returns the activity the download button started, and callers cast it to the expected screen
     * type.
     */
    private static Activity openDownloads(CreatImage editor, int panelButton, int downloadButton, Class<? extends Activity> screen) {
        TestSupport.tap(editor.findViewById(panelButton));
        TestSupport.tap(editor.findViewById(downloadButton));
        return TestSupport.next(editor, screen);
    }

    /** The editor comes back to the front, as after the download screen's back key. */
    private static void resume(Activity editor) {
        // Pause then resume runs the editor's normal return path, and the layout pass gives its
        // lists item views to inspect.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(editor);
        TestSupport.layout(editor.getWindow().getDecorView());
    }

    /** The tile at a position shows the file, as the lists decode it (RGB_565). */
    private static void assertTileShows(RecyclerView list, int position, File file) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound view, so
        // the list is scrolled and laid out first.
        list.scrollToPosition(position);
        TestSupport.layout(list.getRootView());
        ImageView tile = (ImageView) list.findViewHolderForAdapterPosition(position).itemView;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bitmap.sameAs also compares configs, so decoding with the same config as the lists is
        // what lets the comparison pass.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        assertTrue(BitmapFactory.decodeFile(file.getPath(), options).sameAs(((BitmapDrawable) tile.getDrawable()).getBitmap()));
    }

    @Test
    public void downloadedBackgroundsShowAndApplyInTheEditor() throws Exception {
        HttpServer server = TestSupport.startServer();
        CreatImage editor = TestSupport.editor();
        DownloadBackgroundTask screen;
        RecyclerView grid;
        // The server is stopped in finally so a failing assertion doesn't leave it running for
        // later tests.
        try {
            screen = (DownloadBackgroundTask) openDownloads(editor, R.id.btn_background, R.id.btn_download_bg, DownloadBackgroundTask.class);
            grid = screen.findViewById(R.id.recycle_download);
            assertEquals(2, grid.getAdapter().getItemCount());
            // Downloading position 0 fetches dl_bg1.png and drops it from the list of what can
            // still be downloaded, leaving only dl_bg2.png. The second tap at position 0 then
            // fetches that one.
            download(grid, 0, false);
            assertEquals(Arrays.asList("dl_bg2.png"), DownloadCache.backgroundList);
            download(grid, 0, false);
        } finally {
            server.stop(0);
        }
        // The saved file must decode to the same pixels as the stub original.
        Bitmap original = BitmapFactory.decodeFile("stubs/content/App_Data/BG/Original/dl_bg1.png");
        assertTrue(original.sameAs(BitmapFactory.decodeFile(imageDir(screen, "dl_bg1.png").getPath())));
        // With both fetched, the remaining list stored under Download.bg is empty. The editor's
        // list puts the newest download first, so dl_bg2 precedes dl_bg1, and the whole list is
        // also persisted under bg.
        assertEquals(Arrays.asList(), SplashScreen.loadObject(screen, "Download.bg"));
        assertEquals(Arrays.asList("dl_bg2.png", "dl_bg1.png"), DownloadCache.backgroundItems.subList(0, 2));
        assertEquals(DownloadCache.backgroundItems, SplashScreen.loadObject(screen, "bg"));

        screen.onBackPressed();
        resume(editor);
        RecyclerView backgrounds = editor.findViewById(R.id.background_list);
        String[] names = {"dl_bg2.png", "dl_bg1.png"};
        for (int i = 0; i < 2; i++) {
            File file = imageDir(screen, names[i]);
            // In the editor's list the downloads start at position 1, because position 0 is the
            // picture-picker tile that EditorTest uses. Tapping each one must set the card to that
            // file's pixel at (2, 2).
            assertTileShows(backgrounds, i + 1, file);
            TestSupport.tapItem(backgrounds, i + 1);
            assertEquals(BitmapFactory.decodeFile(file.getPath()).getPixel(2, 2), EditorTest.cardPixel(editor));
        }

        // A second editor instance shows the same first tile, so the list outlives the editor that
        // received the download.
        CreatImage another = Robolectric.buildActivity(CreatImage.class).setup().get();
        TestSupport.tap(another.findViewById(R.id.btn_background));
        assertTileShows(another.findViewById(R.id.background_list), 1, imageDir(screen, "dl_bg2.png"));
    }

    @Test
    public void failedDownloadsLeaveTheListsAndFilesAlone() throws Exception {
        HttpServer server = TestSupport.startServer();
        CreatImage editor = TestSupport.editor();
        // The server is stopped after the editor is up but before any tap, so both downloads fail.
        server.stop(0);
        // The lists are captured as a string because comparing the list objects themselves would
        // still pass if they were changed in place.
        String lists = Arrays.asList(DownloadCache.backgroundList, DownloadCache.backgroundItems, DownloadCache.textureList, DownloadCache.textureItems).toString();
        Activity backgrounds = openDownloads(editor, R.id.btn_background, R.id.btn_download_bg, DownloadBackgroundTask.class);
        download(backgrounds.findViewById(R.id.recycle_download), 0, false);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        Activity textures = openDownloads(editor, R.id.btn_texture, R.id.btn_download_texture, DownloadTextureTask.class);
        download(textures.findViewById(R.id.recycle_download), 0, false);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A failed download must leave no file in imageDir and must not touch any of the four
        // lists.
        assertEquals(0, imageDir(editor, "").list().length);
        assertEquals(lists, Arrays.asList(DownloadCache.backgroundList, DownloadCache.backgroundItems, DownloadCache.textureList, DownloadCache.textureItems).toString());
    }

    @Test
    public void downloadedTexturesShowAndApplyInTheEditor() throws Exception {
        HttpServer server = TestSupport.startServer();
        CreatImage editor = TestSupport.editor();
        // A name is added first so that a chosen texture has text to paint.
        TextArt text = EditorTest.addName(editor, "WMW");
        DownloadTextureTask screen;
        RecyclerView grid;
        try {
            screen = (DownloadTextureTask) openDownloads(editor, R.id.btn_texture, R.id.btn_download_texture, DownloadTextureTask.class);
            grid = screen.findViewById(R.id.recycle_download);
            assertEquals(2, grid.getAdapter().getItemCount());
            download(grid, 0, false);
            // The texture grid shrinks in place after a download, from 2 items to 1. The second
            // download uses a long press, showing that a long press starts a download too.
            assertEquals(1, grid.getAdapter().getItemCount());
            download(grid, 0, true);
        } finally {
            server.stop(0);
        }
        // Textures are compared byte for byte, which is stricter than the decoded pixel comparison
        // used for backgrounds.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/App_Data/Texture/Original/dl_tex1.png").toPath()),
                Files.readAllBytes(imageDir(screen, "dl_tex1.png").toPath()));
        assertEquals(Arrays.asList(), SplashScreen.loadObject(screen, "Download.Texture"));
        assertEquals(Arrays.asList("dl_tex2.png", "dl_tex1.png"), DownloadCache.textureItems.subList(0, 2));
        // The texture list persisted under the key textture must equal DownloadCache.textureItems.
        assertEquals(DownloadCache.textureItems, SplashScreen.loadObject(screen, "textture"));

        screen.onBackPressed();
        resume(editor);
        RecyclerView textures = editor.findViewById(R.id.texture_list);
        String[] names = {"dl_tex2.png", "dl_tex1.png"};
        for (int i = 0; i < 2; i++) {
            File file = imageDir(screen, names[i]);
            // In the editor's texture list the downloads start at position 0, newest first.
            assertTileShows(textures, i, file);
            TestSupport.tapItem(textures, i);
            // Choosing a texture installs a BitmapShader on the name's paint.
            assertTrue(text.textView.getPaint().getShader() instanceof BitmapShader);
            TestSupport.layout(editor.getWindow().getDecorView());
            Bitmap name = TestSupport.render(text.textView);
            // The texture's pixel at (16, 16) must appear somewhere in the rendered name. Every
            // pixel is scanned because where the shader lands depends on the glyph positions, and
            // both loops stop at the first match.
            int color = BitmapFactory.decodeFile(file.getPath()).getPixel(16, 16);
            boolean shown = false;
            for (int x = 0; x < name.getWidth() && !shown; x++) {
                for (int y = 0; y < name.getHeight() && !shown; y++) {
                    shown = name.getPixel(x, y) == color;
                }
            }
            assertTrue(names[i] + " on the name", shown);
        }
    }
}
