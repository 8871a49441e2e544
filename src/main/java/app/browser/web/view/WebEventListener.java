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
	boolean onJsAlert(WebView p1, String p2, String p3, JsResult p4);

	boolean onJsConfirm(WebView p1, String p2, String p3, JsResult p4);

	boolean onJsPrompt(WebView p1, String p2, String p3, String p4, JsPromptResult p5);

	boolean onConsoleMessage(ConsoleMessage p1);

	boolean shouldOverrideUrlLoading(WebView p1, String p2);

	WebResourceResponse shouldInterceptRequest(WebView p1, WebResourceRequest p2);

	WebResourceResponse shouldInterceptRequestUrl(WebView p1, String p2);

	boolean onDownloadStart(String p1, String p2, String p3, String p4, long p5);

	boolean onCreateWindow(WebView p1, boolean p2, boolean p3, Message p4);

	void onRequestFocus(WebView p1);

	void onUpdateVisitedHistory(WebView p1, String p2, boolean p3);

	void onReceivedIcon(WebView p1, Bitmap p2);

	void onReceivedSslError(WebView p1, SslErrorHandler p2, SslError p3, String p4);

	void onReceivedClientCertRequest(WebView p1, ClientCertRequest p2);

	void onReceivedLoginRequest(WebView p1, String p2, String p3, String p4);

	void onReceivedHttpError(WebView p1, WebResourceRequest p2, WebResourceResponse p3);

	boolean onJsBeforeUnload(WebView p1, String p2, String p3, JsResult p4);

	void onSaveWebState(WebView p1, Message p2, Message p3);

	void onScaleChanged(WebView p1, float p2, float p3);

	void onFormResubmit(WebView p1, Message p2, Message p3);

	void onReceivedHttpAuthRequest(WebView p1, HttpAuthHandler p2, String p3, String p4);

	@Deprecated
	void onLegacyReceivedError(String description, int errorCode, String failingUrl);

	void onPageCommitVisible(WebView p1, String p2);

	void onUnhandledInputEvent(WebView p1, KeyEvent p2);

	void onReceivedError(WebView p1, int p2, String p3, String p4);

	boolean onUnhandledKeyEvent(WebView p1, KeyEvent p2);

	void onPageReloaded(WebView p1, String p2, boolean p3);

	void onReceivedTitle(WebView p1, String p2);

	void onProgressChanged(WebView p1, int p2);

	void onPermissionRequest(PermissionRequest p1);

	void onHideCustomView();

	void onCloseWindow(WebView p1);

	void onPageHistoryChanged(WebView p1, String p2);

	void onShowFileChooser(ValueCallback<String[]> p1);

	void onPageFinished(WebView p1, String p2);

	void onPageStarted(WebView p1, String p2, Bitmap p3);

	View getVideoLoadingProgressView();

	Bitmap getDefaultVideoPoster();
}
