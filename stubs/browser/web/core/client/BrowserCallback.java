// Stand-in for the page callback of the Tercel exported-webview library (no registry serves it):
// the app's default page listener (DefaultWebEventListener) with the one member it adds, called by
// TercelWebView's clients.
package browser.web.core.client;

import android.webkit.WebView;

import app.browser.web.view.DefaultWebEventListener;

public class BrowserCallback extends DefaultWebEventListener {
    /** A page begins to load (called just before onPageStarted). */
    public void onPageLoading(WebView view, String url) {
    }
}
