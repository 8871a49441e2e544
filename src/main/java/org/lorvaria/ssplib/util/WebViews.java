package org.lorvaria.ssplib.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jalrito.wslo.deassof.Api;

import lib.text.codec.runtime.StringDecoder;

public class WebViews {
    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode("");

    public static volatile String ua;

    public static String getUserAgent() {
        if (ua == null) {
            init();
        }
        return ua;
    }

    public static void init() {
        Context ctx = Api.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ua = WebSettings.getDefaultUserAgent(ctx.getApplicationContext());
        } else {
            WebView webView = new WebView(ctx.getApplicationContext());
            ua = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
    }
}
