/*
 * Pulls a username out of profile URLs and opens a profile. It tries the dedicated app first, then
 * any viewer of the web URL, and shows a toast when neither can start.
 */
package app.editor.photo.edit.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.base.lib.res.JobHelper;
import app.core.common.toast.ToastHelper;

public class InstagramLinks {
    /**
     * Matched with a case-sensitive startsWith, so http links, other hosts and mixed-case hosts
     * are all rejected.
     */
    public static final String[] PREFIXES = {"https://instagram.com/_u/", "https://www.instagram.com/_u/", "https://instagram.com/", "https://www.instagram.com/"};

    @Nullable
    public static String parseUsername(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        String[] strArr = PREFIXES;
        int length = strArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            if (url.startsWith(strArr[i])) {
                return uri.getLastPathSegment();
            }
            i++;
        }
        return null;
    }

    public static void openInstagramProfile(Context context, String username) {
        Uri uri = Uri.parse("https://instagram.com/_u/" + username);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.instagram.android");
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when the intent restricted to the app package can't start; this retry leaves
            // the package unset so a browser can take it.
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/" + username));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                ToastHelper.showToast(context, JobHelper.no_browser);
            }
        }
    }
}
