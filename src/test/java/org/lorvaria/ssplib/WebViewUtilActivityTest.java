package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilActivityTest {

    // The page's extra names are hidden strings, so the url and the app-list flag share one name: the url is given alone.
    private Activity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewUtilActivity.class);
        intent.putExtra(WebViewUtilActivity.URL, url);
        return Robolectric.buildActivity(WebViewUtilActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsTheUrlAndItsButtonHandsTheTapToThePopUp() {
        int[] clicks = {0};
        DownloadHelper.putListener(WebViewUtilActivity.LISTENER, new IDownLoadPopListener() {
            @Override
            public void onAdClick() {
                clicks[0]++;
            }

            @Override
            public void onAdClose() {
            }
        });
        Activity page = open("https://ssp.test/permissions");
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://ssp.test/permissions", shadowOf(web).getLastLoadedUrl());
        View button = page.findViewById(R.id.download_pop_button);
        assertEquals(View.GONE, button.getVisibility());
        button.performClick();
        assertEquals(1, clicks[0]);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageWithoutUrlCloses() {
        assertTrue(open(null).isFinishing());
    }
}
