package app.browser.web.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebEventListener
{
	boolean onJsAlert(WebView view, String url, String message, JsResult result);

	boolean onJsConfirm(WebView view, String url, String message, JsResult result);

	boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

	boolean onConsoleMessage(ConsoleMessage consoleMessage);

	boolean shouldOverrideUrlLoading(WebView view, String url);

	WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

	WebResourceResponse shouldInterceptRequestUrl(WebView view, String url);

	boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

	boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

	void onRequestFocus(WebView view);

	void onUpdateVisitedHistory(WebView view, String url, boolean isReload);

	void onReceivedIcon(WebView view, Bitmap icon);

	void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error, String url);

	void onReceivedClientCertRequest(WebView view, ClientCertRequest request);

	void onReceivedLoginRequest(WebView view, String realm, String account, String args);

	void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

	boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);

	void onSaveWebState(WebView view, Message p2, Message p3);

	void onScaleChanged(WebView view, float oldScale, float newScale);

	void onFormResubmit(WebView view, Message dontResend, Message resend);

	void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

	@Deprecated
	void onLegacyReceivedError(String description, int errorCode, String failingUrl);

	void onPageCommitVisible(WebView view, String url);

	void onUnhandledInputEvent(WebView view, KeyEvent event);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	boolean onUnhandledKeyEvent(WebView view, KeyEvent event);

	void onPageReloaded(WebView view, String url, boolean isReloadedLocally);

	void onReceivedTitle(WebView view, String title);

	void onProgressChanged(WebView view, int newProgress);

	void onPermissionRequest(PermissionRequest request);

	void onHideCustomView();

	void onCloseWindow(WebView view);

	void onPageHistoryChanged(WebView view, String url);

	void onShowFileChooser(ValueCallback<String[]> filePathCallback);

	void onPageFinished(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	View getVideoLoadingProgressView();

	Bitmap getDefaultVideoPoster();
}
