package wallpaper.module.core.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feature.content.library.data.remote.model.ResourceItem;
import com.bramerel.edit.free.wallpaper.video.WallpaperDeActivity;
import testing.LocalHost;

/** The wallpaper download dialog: it shows while the wallpaper's file downloads, then tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDownloadDialogTest {

    private static WallpaperDownloadDialog.DownloadListener recorder(List<String> calls) {
        return new WallpaperDownloadDialog.DownloadListener() {
            @Override
            public void onDownloadSucceeded() {
                calls.add("succeeded");
            }

            @Override
            public void onDownloadFailed() {
                calls.add("failed");
            }
        };
    }

    private static ResourceItem wallpaper(int id, String url) {
        ResourceItem item = new ResourceItem(id, 1, "", "");
        item.resUrl = url;
        return item;
    }

    @Test
    public void downloadsTheWallpaperFileThenCloses() throws Exception {
        LocalHost host = new LocalHost("wallpaper.host").answer("/wp/7.mp4", "video bytes");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperDownloadDialog dialog = new WallpaperDownloadDialog(activity);
        List<String> calls = new ArrayList<>();
        try {
            assertTrue(dialog.showDownload(wallpaper(7, host.base + "wp/7.mp4"), recorder(calls)));
            assertTrue(dialog.isShowing());
            LocalHost.waitFor(() -> !calls.isEmpty());
        } finally {
            host.stop();
        }
        assertEquals(List.of("succeeded"), calls);
        assertFalse(dialog.isShowing());
        assertEquals("video bytes", new String(Files.readAllBytes(WallpaperDeActivity.getWallpaperFile("7").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileTheServerDoesNotHaveFailsTheDownload() throws Exception {
        LocalHost host = new LocalHost("wallpaper.host");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperDownloadDialog dialog = new WallpaperDownloadDialog(activity);
        List<String> calls = new ArrayList<>();
        try {
            assertTrue(dialog.showDownload(wallpaper(9, host.base + "wp/9.mp4"), recorder(calls)));
            LocalHost.waitFor(() -> !calls.isEmpty());
        } finally {
            host.stop();
        }
        assertEquals(List.of("failed"), calls);
    }

    @Test
    public void unreachableServerFailsAndNoUrlShowsNothing() throws Exception {
        LocalHost host = new LocalHost("wallpaper.host");
        host.stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperDownloadDialog dialog = new WallpaperDownloadDialog(activity);
        List<String> calls = new ArrayList<>();
        assertFalse(dialog.showDownload(wallpaper(8, ""), recorder(calls)));
        assertFalse(dialog.isShowing());

        assertTrue(dialog.showDownload(wallpaper(8, host.base + "wp/8.mp4"), recorder(calls)));
        LocalHost.waitFor(() -> !calls.isEmpty());
        assertEquals(List.of("failed"), calls);
        assertFalse(dialog.isShowing());
    }
}
