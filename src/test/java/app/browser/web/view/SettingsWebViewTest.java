package app.browser.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renriria.VipOrderWebActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsWebViewTest {

    /** The order page's web view is the library's SettingsWebView: its settings hold, and a blank url is not loaded. */
    @Test
    public void orderPageWebViewKeepsItsSettingsAndSkipsBlankUrls() {
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class).setup().get();
        WebView view = activity.getWebView();
        assertTrue(view instanceof SettingsWebView);
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());

        view.loadUrl("");
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        ((SettingsWebView) view).setWebViewFileAccess(true);
        assertTrue(settings.getAllowFileAccess());
    }
}
