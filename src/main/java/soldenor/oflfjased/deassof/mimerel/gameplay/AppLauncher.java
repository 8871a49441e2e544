package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens another app: by link, by package name, or its page in the app store.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    /** A link with a scheme is opened as such; otherwise it names the package to start. */
    public static void launch(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        if (TextUtils.isEmpty(uri.getScheme())) {
            launchApp(context, link);
        } else if (!start(context, new Intent(Intent.ACTION_VIEW, uri))) {
            openStore(context, uri.getQueryParameter("id"));
        }
    }

    /** Starts the installed app, or opens its store page when it is not installed. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null || !start(context, intent)) {
            openStore(context, packageName);
        }
    }

    public static void openAppStore(Activity activity, String packageName) {
        openStore(activity, packageName);
    }

    public static void openStore(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
