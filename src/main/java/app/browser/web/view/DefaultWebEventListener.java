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
	public void onPageStarted(WebView p1, String p2, Bitmap p3)
	{
	}
	@Override
	public void onPageFinished(WebView p1, String p2)
	{
	}
	@Override
	public void onReceivedHttpAuthRequest(WebView p1, HttpAuthHandler p2, String p3, String p4)
	{
	}

	@Override
	public WebResourceResponse shouldInterceptRequestUrl(WebView p1, String p2)
	{
		return null;
	}

	@Override
	public void onReceivedIcon(WebView p1, Bitmap p2)
	{
	}

	@Override
	public void onReceivedTitle(WebView p1, String p2)
	{
	}

	@Override
	public void onLegacyReceivedError(String description, int errorCode, String failingUrl)
	{
	}

	@Override
	public boolean onJsPrompt(WebView p1, String p2, String p3, String p4, JsPromptResult p5)
	{
		if(activity!=null){
			WebDialogs.showJsPrompt(activity,p2,p3,p5);
			return true;
		}
		return false;
	}

	@Override
	public boolean onJsAlert(WebView p1, String p2, String p3, JsResult p4)
	{
		if(activity!=null){
			WebDialogs.showJsAlert(activity,p2,p3,p4);
			return true;
		}
		return false;
	}

	@Override
	public boolean onJsConfirm(WebView p1, String p2, String p3, JsResult p4)
	{
		if(activity!=null){
			WebDialogs.showJsConfirm(activity,p2,p3,p4);
			return true;
		}
		return false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView p1, String p2)
	{
		return false;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView p1, WebResourceRequest p2)
	{
		return null;
	}

	@Override
	public boolean onDownloadStart(String p1, String p2, String p3, String p4, long p5)
	{
		return CacheUtils.openUrlWithFallback(activity, p1,StringDecoder.decode(""));
	}

	@Override
	public boolean onCreateWindow(WebView p1, boolean p2, boolean p3, Message p4)
	{
		return false;
	}

	@Override
	public void onRequestFocus(WebView p1)
	{
	}

	@Override
	public void onUpdateVisitedHistory(WebView p1, String p2, boolean p3)
	{
	}

	@Override
	public void onReceivedSslError(WebView p1, final SslErrorHandler p2, SslError p3, String p4)
	{
		if(TextUtils.isEmpty(p4)){
			return;
		}
		if(trustedSslHostHashes==null){
			trustedSslHostHashes = new ArrayList<Integer>();
		}
		final String normalizedUrl = UrlUtils.normalizeUrl(p4);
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
	public void onReceivedClientCertRequest(WebView p1, ClientCertRequest p2)
	{
	}

	@Override
	public void onReceivedLoginRequest(WebView p1, String p2, String p3, String p4)
	{
	}

	@Override
	public void onReceivedHttpError(WebView p1, WebResourceRequest p2, WebResourceResponse p3)
	{
	}

	@Override
	public boolean onJsBeforeUnload(WebView p1, String p2, String p3, JsResult p4)
	{
		if(activity!=null){
			WebDialogs.showJsConfirm(activity,p2,p3,p4);
			return true;
		}
		return false;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage p1)
	{
		return false;
	}

	@Override
	public void onSaveWebState(WebView p1, Message p2, Message p3)
	{
	}

	@Override
	public void onScaleChanged(WebView p1, float p2, float p3)
	{
	}

	@Override
	public void onFormResubmit(WebView p1, Message p2, Message p3)
	{
	}

	@Override
	public void onReceivedError(WebView p1, int p2, String p3, String p4)
	{
	}

	@Override
	public void onPageCommitVisible(WebView p1, String p2)
	{
	}

	@Override
	public void onHideCustomView()
	{
	}

	@Override
	public void onProgressChanged(WebView p1, int p2)
	{
	}

	@Override
	public boolean onUnhandledKeyEvent(WebView p1, KeyEvent p2)
	{
		return false;
	}

	@Override
	public void onUnhandledInputEvent(WebView p1, KeyEvent p2)
	{
	}

	@Override
	public void onCloseWindow(WebView p1)
	{
	}

	@Override
	public void onShowFileChooser(ValueCallback<String[]> p1)
	{
	}

	@Override
	public void onPermissionRequest(PermissionRequest p1)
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
	public void onPageHistoryChanged(WebView p1, String p2)
	{
	}

	@Override
	public void onPageReloaded(WebView p1, String p2, boolean isReloadedLocally)
	{
	}
	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}
}
