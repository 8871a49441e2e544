package app.common.base.tools;

import android.content.Context;
import android.text.TextUtils;

/** Tells whether an installed app can be started from its launcher entry. */
public final class AppChecker {
    private AppChecker() {
    }

    public static boolean isLaunchable(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName)
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return jalrito.wslo.deassof.sajajailo.PackageUtils.isInstalled(context, packageName);
    }
}
