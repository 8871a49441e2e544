package app.core.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.common.base.tools.AppChecker;

import lib.text.base.codec.StringCodec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AppLinkHandler {

    public static void sendIntent(Context context, String body, String subject, Uri attachment, String packageName) {
        Intent sendIntent = new Intent(StringCodec.decode(""));
        if (attachment != null) {
            sendIntent.setType(StringCodec.decode(""));
            sendIntent.putExtra(StringCodec.decode(""), attachment);
        } else {
            sendIntent.setType(StringCodec.decode(""));
        }
        sendIntent.setPackage(packageName);
        if (!TextUtils.isEmpty(subject)) {
            sendIntent.putExtra(StringCodec.decode(""), subject);
        }
        if (!TextUtils.isEmpty(body)) {
            sendIntent.putExtra(StringCodec.decode(""), body);

            if (attachment != null) {
                sendIntent.putExtra(StringCodec.decode(""), body);
                sendIntent.putExtra(StringCodec.decode(""), body);
            }
        }

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(sendIntent);
        } catch (Exception e) {}
    }

    public static boolean isAppEnabled(Context context, String packageName) {
        return AppChecker.isInstalled(context, packageName);
    }

    @SuppressLint("LongLogTag")
    public static boolean handleEmbeddedUrl(Context context, String url, String pattern, String token, String packageName) {
        if (!isAppEnabled(context, packageName)) {
            return false;
        }
        try {
            if (!url.contains(pattern)) {
                return false;
            }
            String[] pieces = url.split(StringCodec.decode(""));
            if ((pieces == null) || (pieces.length != 2)) {
                return false;
            }
            String[] queryParts = pieces[1].split(StringCodec.decode(""));
            for (int i = 0; i < queryParts.length; i++) {
                if (TextUtils.isEmpty(queryParts[i]) ||
                        !queryParts[i].startsWith(token)) {
                    continue;
                }

                String tokenValue = queryParts[i].substring(2);
                try {
                    tokenValue = URLDecoder.decode(tokenValue, StringCodec.decode(""));
                } catch (Exception ex) {
                }

                sendIntent(context, tokenValue, "", null, packageName);

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean handleAppLink(Context context, String url) {
        return handleEmbeddedUrl(context, url, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
    }

    public static boolean handleAltAppLink(Context context, String url) {
        return handleEmbeddedUrl(context, url, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
    }

    public static boolean handleUrlLoading(Context context,WebView webView,String url) {
        boolean handled =  handleFixedScheme(context, url) || handleIntentScheme(context, url) || handleAppLink(context, url) || handleAltAppLink(context, url) || handleCustomScheme(context, url);
        if (handled && webView != null) {
            webView.stopLoading();
        }
        return handled;
    }

    public static boolean handleFixedScheme(Context context, String url) {
        return handleEmbeddedUrl(context, url, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")) ||
                handleEmbeddedUrl(context, url, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")) ||
                handleEmbeddedUrl(context, url, StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
    }

    @SuppressLint("LongLogTag")
    public static boolean handleIntentScheme(Context context, String url) {
        if (url.startsWith(StringCodec.decode(""))) {
            if (!isAppEnabled(context,StringCodec.decode(""))) {
                return false;
            }
            try {
                String intentUrl = URLDecoder.decode(url.substring(21), StringCodec.decode(""));
                sendIntent(context,intentUrl,"",null,StringCodec.decode(""));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static boolean handleCustomScheme(Context context, String url) {
        if (url.startsWith(StringCodec.decode(""))) {
            String token = StringCodec.decode("");
            String data = url.substring(token.length());
            try {
                app.core.base.actions.LinkActions.handle(context, URLDecoder.decode(data, StringCodec.decode("")));
                return true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
