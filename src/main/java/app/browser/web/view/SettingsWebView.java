package app.browser.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import lib.common.text.codec.StringDecoder;

public class SettingsWebView extends SafeWebView
{
	public SettingsWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		configureSettings(context);
	}

	@Override
	public void loadUrl(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return;
		}
		super.loadUrl(url);
	}

	public void setWebViewFileAccess(boolean val)
	{
		getSettings().setAllowFileAccess(val);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	public final void configureSettings(Context context)
	{
		WebSettings settings = getSettings();
		try
		{
			settings.setJavaScriptEnabled(true);
		}
		catch (Exception err)
		{
		}
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSaveFormData(true);
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		PackageManager pm = context.getPackageManager();
		settings.setDisplayZoomControls(!(pm.hasSystemFeature(StringDecoder.decode("")) || pm.hasSystemFeature(StringDecoder.decode(""))));
		setVerticalScrollBarEnabled(true);
		setVerticalScrollbarOverlay(true);
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		try
		{
			settings.setAppCachePath(context.getCacheDir().toString());
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				settings.setEnableSmoothTransition(true);
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			{
				settings.setDatabasePath(context.getCacheDir() + StringDecoder.decode(""));
			}
		}
		catch (Exception e)
		{
		}
		try
		{
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			{
				settings.setMediaPlaybackRequiresUserGesture(true);
			}
		}
		catch (Throwable th)
		{
		}
		settings.setAppCacheEnabled(true);
		settings.setGeolocationDatabasePath(context.getFilesDir().toString());
		settings.setAllowFileAccess(false);
		settings.setSupportZoom(true);
		settings.setAllowContentAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setDefaultTextEncodingName(StringDecoder.decode(""));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setSupportMultipleWindows(false);
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}
		}
		catch (Exception e)
		{
		}
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
			}
		}
		catch (Exception e)
		{
		}
	}
}
