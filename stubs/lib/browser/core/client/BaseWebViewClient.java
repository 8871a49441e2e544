// Stand-in for the Tercel exported-webview library's base page client (no registry serves it):
// the same callbacks as BrowserCallback, which TercelWebView.setBrowserCallback takes.
package lib.browser.core.client;

import browser.web.core.client.BrowserCallback;

public class BaseWebViewClient extends BrowserCallback {
}
