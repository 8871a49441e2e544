package sdk.base.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import jalrito.wslo.deassof.sajajailo.PackageUtils;

/** Package facts of an installed app, read from the package manager. */
public final class BufferUtils {
    private BufferUtils() {
    }

    public static long getLastUpdateTimeOf(Context context, String packageName) {
        return PackageUtils.getLastUpdateTimeOf(context, packageName);
    }

    public static int getPackageVersionCode(Context context) {
        return PackageUtils.getVersionCode(context);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
