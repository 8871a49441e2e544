package app.browser.web.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import app.core.base.util.CacheUtils;

import lib.common.text.codec.StringDecoder;

import java.lang.reflect.Method;

public class SafeWebView extends WebView
{
	public SafeWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	public final void initialize()
	{
		applyLegacyWorkaround();
		try
		{
			CacheUtils.fixUserAgent(getSettings());
		}
		catch (Throwable error)
		{
		}
		applyAccessibilityWorkaround();
	}

	public final boolean applyLegacyWorkaround()
	{
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				invokeWebViewMethod(StringDecoder.decode(""), StringDecoder.decode(""));
				return true;
			}
		}
		catch (Exception err)
		{
		}
		return false;
	}

	@Override
	public boolean isPrivateBrowsingEnabled()
	{
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && getSettings() == null)
		{
			return false;
		}
		return super.isPrivateBrowsingEnabled();
	}

	public final void applyAccessibilityWorkaround()
	{
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			Context ctx = getContext();
			if (ctx != null)
			{
				try
				{
					AccessibilityManager mgr = (AccessibilityManager)ctx.getSystemService(StringDecoder.decode(""));
					if (!mgr.isEnabled())
					{
						return;
					}
					Method method = mgr.getClass().getDeclaredMethod(StringDecoder.decode(""), Integer.TYPE);
					method.setAccessible(true);
					method.invoke(mgr, 0);
				}
				catch (Exception err)
				{
				}
			}
		}
	}

	public final void invokeWebViewMethod(String name, String arg)
	{
		try
		{
			Method method = WebView.class.getDeclaredMethod(name, String.class);
			if (method != null)
			{
				method.setAccessible(true);
				method.invoke(this, arg);
			}
		}
		catch (Exception err)
		{
		}
	}
}
