// Stand-in for org.tercel.libexportedwebview.webview.TercelWebView (Tercel exported-webview
// library, served by no registry): a WebView whose page and chrome clients hand the page's events
// to its BrowserCallback (the app's WebEventListener, made over the page's activity), location
// prompts to the app's WebDialogs, file choosing to the app's FileChooserHandler (its result comes
// back through fsoeoj), and da() to destroy it.
// It is built on the app's copy of that library's web view, SettingsWebView (over SafeWebView).
package org.tercel.libexportedwebview.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser.web.dialog.WebDialogs;
import app.browser.web.view.SettingsWebView;

import browser.web.core.client.BrowserCallback;

import search.web.core.upload.FileChooserHandler;

public class TercelWebView extends SettingsWebView {
    private static final int FILE_CHOOSER_REQUEST = 4375;

    private BrowserCallback browserCallback;
    private FileChooserHandler fileChooser;

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return browserCallback.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            browserCallback.onPageLoading(view, url);
            browserCallback.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            browserCallback.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            browserCallback.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            browserCallback.onReceivedSslError(view, handler, error, error.getUrl());
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return browserCallback.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return browserCallback.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return browserCallback.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return browserCallback.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (getContext() instanceof Activity) {
                WebDialogs.showGeolocationPermissionsPrompt((Activity) getContext(), origin, callback);
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            return browserCallback.getVideoLoadingProgressView();
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            if (fileChooser == null) {
                fileChooser = new FileChooserHandler((Activity) getContext());
            }
            fileChooser.showFileChooser(callback, params);
            return true;
        }
    };

    public TercelWebView(Context context) {
        this(context, null);
    }

    public TercelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBrowserCallback(new BrowserCallback());
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            browserCallback.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
    }

    /** The page's listener; made over the page's activity where the page has one. */
    public void setBrowserCallback(BrowserCallback callback) {
        browserCallback = callback != null ? callback : new BrowserCallback();
        if (browserCallback.activity == null && getContext() instanceof Activity) {
            browserCallback.setActivity((Activity) getContext());
        }
    }

    public WebViewClient getTercelWebViewCient() {
        return webViewClient;
    }

    public WebChromeClient getTercelWebChromeClient() {
        return webChromeClient;
    }

    /** Activity result: hands the chosen file(s) to a pending file chooser. */
    public void fsoeoj(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || fileChooser == null) {
            return;
        }
        fileChooser.deliverMultiResult(resultCode, data);
    }

    /** Destroys the view: detaches it and frees the page. */
    public void da() {
        browserCallback = new BrowserCallback();
        if (fileChooser != null) {
            fileChooser.detach();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        destroy();
    }
}
