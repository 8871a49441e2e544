package app.core.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import app.common.base.tools.AppChecker;

import lib.text.base.codec.StringCodec;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

    public static void deleteRecursive(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);

        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File c : files) {
                deleteRecursive(c.getAbsolutePath());
            }
        }
        if (!file.isDirectory()) {
            file.delete();
        } else {
            int count = file.listFiles().length;
        }
    }


    public static void clearWebCache(Context context) {
        try {
            WebIconDatabase.getInstance().removeAllIcons();
        } catch (Exception e) {}
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {}
        try {
            File dir = context.getCacheDir();
            File appDir = null;
            if ((dir != null) && dir.exists()) {
                appDir = dir.getParentFile();
                deleteRecursive(dir.getAbsolutePath());
            }
            if ((appDir != null) && appDir.exists()) {
                File webViewDir = new File(appDir, StringCodec.decode(""));
                if (webViewDir.exists()) {
                    File theWebViewCacheDir = new File(webViewDir,
                            StringCodec.decode(""));
                    if (theWebViewCacheDir.exists()) {
                        deleteRecursive(theWebViewCacheDir.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void fixUserAgent(WebSettings ws) {
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) && (Build.MODEL.contains(StringCodec.decode("")))) {
            StringCodec.decode("");
            StringCodec.decode("");
            String version = Build.VERSION.RELEASE;
            String lang = Locale.getDefault().getLanguage();
            String agent = StringCodec.decode("") + version
                    + StringCodec.decode("") + lang + StringCodec.decode("")
                    + StringCodec.decode("");
            ws.setUserAgentString(agent);
        }
    }

    public static boolean openUrlWithFallback(Context context, String url, String preferredPackage) {
        boolean handled = false;
        if (AppChecker.isLaunchable(context, preferredPackage)) {
            handled = startViewIntent(context, url, preferredPackage);
        }
        if (!handled) {
            handled = startViewIntent(context, url, "");
        }
        return handled;
    }

    public static boolean startViewIntent(Context context, String url, String packageName) {
        try {
            Intent intent = new Intent(StringCodec.decode(""));
            intent.setData(Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) {}
        return false;
    }
}
