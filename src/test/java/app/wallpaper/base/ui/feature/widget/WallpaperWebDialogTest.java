package app.wallpaper.base.ui.feature.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper web dialog: it loads its page, tells its listener when the page is ready, and the page's JS closes it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperWebDialogTest {

    @Test
    public void loadsThePageAndItsScriptClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperWebDialog dialog = new WallpaperWebDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.setUrl("https://wallpaper.example/page.html");
        dialog.setListener(() -> calls.add("ready"));
        dialog.show();
        WebView web = dialog.webView;
        assertEquals(WallpaperWebDialog.baseUrl + "https://wallpaper.example/page.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(List.of("ready"), calls);
        assertTrue(dialog.isShowing());

        new WallpaperWebDialog.JsBridge(dialog).closeWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutListenerTheLoadedPageCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperWebDialog unheard = new WallpaperWebDialog(activity);
        unheard.setUrl("https://wallpaper.example/page.html");
        unheard.show();
        WebView web = unheard.webView;
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(unheard.isShowing());
    }

    @Test
    public void itsScriptClosesItAfterThePageWentOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperWebDialog dialog = new WallpaperWebDialog(activity);
        dialog.setUrl("https://wallpaper.example/page.html");
        dialog.setListener(() -> { });
        dialog.show();
        // The page went on to a second one, so the web view can go back.
        shadowOf(dialog.webView).pushEntryToHistory("https://wallpaper.example/page.html");
        shadowOf(dialog.webView).pushEntryToHistory("https://wallpaper.example/next.html");

        new WallpaperWebDialog.JsBridge(dialog).closeWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
