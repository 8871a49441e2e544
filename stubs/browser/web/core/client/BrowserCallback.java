// Stand-in for the page callback of the Tercel exported-webview library (no registry serves it):
// the members its callers override, called by TercelWebView's WebViewClient.
package browser.web.core.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class BrowserCallback {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** A page begins to load (called just before onPageStarted). */
    public void onPageLoading(WebView view, String url) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
