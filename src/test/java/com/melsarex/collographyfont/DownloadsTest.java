package com.melsarex.collographyfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Jobs J14 and J15: downloading backgrounds and textures from the content server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** Taps a tile and waits until its download task has ended (its progress dialog is gone). */
    private static void download(RecyclerView grid, int position) {
        TestSupport.tapItem(grid, position);
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the download", () -> !progress.isShowing());
    }

    private static File imageDir(Context context, String name) {
        return new File(context.getDir("imageDir", Context.MODE_PRIVATE), name);
    }

    private static Activity openDownloads(int panelButton, int downloadButton, Class<? extends Activity> screen) {
        CreatImage editor = TestSupport.editor();
        TestSupport.tap(editor.findViewById(panelButton));
        TestSupport.tap(editor.findViewById(downloadButton));
        return TestSupport.next(editor, screen);
    }

    @Test
    public void backgroundDownloadMovesItsNameToTheBackgrounds() throws Exception {
        HttpServer server = TestSupport.startServer();
        DownloadBackgroundTask screen;
        RecyclerView grid;
        try {
            screen = (DownloadBackgroundTask) openDownloads(R.id.btn_background, R.id.btn_download_bg, DownloadBackgroundTask.class);
            grid = screen.findViewById(R.id.recycle_download);
            assertEquals(2, grid.getAdapter().getItemCount());
            download(grid, 0);
        } finally {
            server.stop(0);
        }
        Bitmap original = BitmapFactory.decodeFile("stubs/content/App_Data/BG/Original/dl_bg1.png");
        assertTrue(original.sameAs(BitmapFactory.decodeFile(imageDir(screen, "dl_bg1.png").getPath())));
        List<String> left = Arrays.asList("dl_bg2.png");
        assertEquals(left, DownloadCache.backgroundList);
        assertEquals(left, SplashScreen.loadObject(screen, "Download.bg"));
        assertEquals("dl_bg1.png", DownloadCache.itemNames.get(0));
        assertEquals(DownloadCache.itemNames, SplashScreen.loadObject(screen, "bg"));

        download(grid, 0);
        assertEquals(left, DownloadCache.backgroundList);
        assertEquals(6, DownloadCache.itemNames.size());

        screen.onBackPressed();
        assertEquals(13, screen.getSharedPreferences("Texture", Context.MODE_PRIVATE).getInt("refresh", 0));
    }

    @Test
    public void textureDownloadMovesItsNameToTheTextures() throws Exception {
        HttpServer server = TestSupport.startServer();
        DownloadTextureTask screen;
        RecyclerView grid;
        try {
            screen = (DownloadTextureTask) openDownloads(R.id.btn_texture, R.id.btn_download_texture, DownloadTextureTask.class);
            grid = screen.findViewById(R.id.recycle_download);
            assertEquals(2, grid.getAdapter().getItemCount());
            download(grid, 0);
        } finally {
            server.stop(0);
        }
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/App_Data/Texture/Original/dl_tex1.png").toPath()),
                Files.readAllBytes(imageDir(screen, "dl_tex1.png").toPath()));
        List<String> left = Arrays.asList("dl_tex2.png");
        assertEquals(left, DownloadCache.textureList);
        assertEquals(left, SplashScreen.loadObject(screen, "Download.Texture"));
        assertEquals("dl_tex1.png", DownloadCache.itemIds.get(0));
        assertEquals(DownloadCache.itemIds, SplashScreen.loadObject(screen, "textture"));
        assertEquals(1, grid.getAdapter().getItemCount());

        download(grid, 0);
        assertEquals(left, DownloadCache.textureList);
        assertEquals(6, DownloadCache.itemIds.size());
        assertTrue(!imageDir(screen, "dl_tex2.png").exists());

        screen.onBackPressed();
        assertEquals(12, screen.getSharedPreferences("Texture", Context.MODE_PRIVATE).getInt("refresh", 0));
    }
}
