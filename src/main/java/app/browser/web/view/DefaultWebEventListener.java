package app.browser.web.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import app.browser.web.R;
import app.core.base.util.CacheUtils;
import app.browser.web.dialog.WebDialogs;
import app.browser.web.util.UrlUtils;

import lib.common.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultWebEventListener implements WebEventListener
{
	// Hash codes of normalized URLs whose SSL errors the user chose to ignore
	public static List<Integer>trustedSslHostHashes;
	// Normalized URLs whose SSL errors the user chose to ignore
	private static final Set<String> trustedSslUrls = new HashSet<String>();
	public Activity activity=null;
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
	}
	@Override
	public void onPageFinished(WebView view, String url)
	{
	}
	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
	{
	}

	@Override
	public WebResourceResponse shouldInterceptRequestUrl(WebView view, String url)
	{
		return null;
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon)
	{
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
	}

	@Override
	public void onLegacyReceivedError(String description, int errorCode, String failingUrl)
	{
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		if(activity!=null){
			WebDialogs.showJsPrompt(activity,url,message,result);
			return true;
		}
		return false;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		if(activity!=null){
			WebDialogs.showJsAlert(activity,url,message,result);
			return true;
		}
		return false;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		if(activity!=null){
			WebDialogs.showJsConfirm(activity,url,message,result);
			return true;
		}
		return false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return false;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
	{
		return null;
	}

	@Override
	public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
	{
		return CacheUtils.openUrlWithFallback(activity, url,StringDecoder.decode(""));
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
	{
		return false;
	}

	@Override
	public void onRequestFocus(WebView view)
	{
	}

	@Override
	public void onUpdateVisitedHistory(WebView view, String url, boolean isReload)
	{
	}

	@Override
	public void onReceivedSslError(WebView view, final SslErrorHandler p2, SslError error, String url)
	{
		if(TextUtils.isEmpty(url)){
			return;
		}
		if(trustedSslHostHashes==null){
			trustedSslHostHashes = new ArrayList<Integer>();
		}
		final String normalizedUrl = UrlUtils.normalizeUrl(url);
		if(trustedSslUrls.contains(normalizedUrl)){
			p2.proceed();
		}
		else{
			WebDialogs.showSslErrorDialog(activity, new WebDialogs.SslDialogListener(){

					@Override
					public void onProceed()
					{
						p2.proceed();
						trustedSslUrls.add(normalizedUrl);
						trustedSslHostHashes.add(normalizedUrl.hashCode());
					}

					@Override
					public void onDeny()
					{
						p2.cancel();
					}

					@Override
					public void onCancel()
					{
						p2.cancel();
					}
				});
		}
	}

	@Override
	public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
	{
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
	{
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
	{
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
	{
		if(activity!=null){
			WebDialogs.showJsConfirm(activity,url,message,result);
			return true;
		}
		return false;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage)
	{
		return false;
	}

	@Override
	public void onSaveWebState(WebView view, Message p2, Message p3)
	{
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale)
	{
	}

	@Override
	public void onFormResubmit(WebView view, Message dontResend, Message resend)
	{
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	}

	@Override
	public void onPageCommitVisible(WebView view, String url)
	{
	}

	@Override
	public void onHideCustomView()
	{
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
	}

	@Override
	public boolean onUnhandledKeyEvent(WebView view, KeyEvent event)
	{
		return false;
	}

	@Override
	public void onUnhandledInputEvent(WebView view, KeyEvent event)
	{
	}

	@Override
	public void onCloseWindow(WebView view)
	{
	}

	@Override
	public void onShowFileChooser(ValueCallback<String[]> filePathCallback)
	{
	}

	@Override
	public void onPermissionRequest(PermissionRequest request)
	{
	}

	@Override
	public View getVideoLoadingProgressView()
	{
		return LayoutInflater.from(activity).inflate(R.layout.tersearch_video_loading_progress, null);
	}

	@Override
	public Bitmap getDefaultVideoPoster()
	{
		return null;
	}

	@Override
	public void onPageHistoryChanged(WebView view, String url)
	{
	}

	@Override
	public void onPageReloaded(WebView view, String url, boolean isReloadedLocally)
	{
	}
	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}
}
