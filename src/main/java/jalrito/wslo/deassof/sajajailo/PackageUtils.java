package jalrito.wslo.deassof.sajajailo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Facts about installed packages (this app's own or another's by name).
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    private static PackageInfo getInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getInfo(context, packageName) != null;
    }

    public static int getVersionCodeOf(Context context, String packageName) {
        PackageInfo info = getInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static int getVersionCode(Context context) {
        return getVersionCodeOf(context, context == null ? null : context.getPackageName());
    }

    public static long getFirstInstallTimeOf(Context context, String packageName) {
        PackageInfo info = getInfo(context, packageName);
        return info == null ? 0L : info.firstInstallTime;
    }

    public static long getLastUpdateTimeOf(Context context, String packageName) {
        PackageInfo info = getInfo(context, packageName);
        return info == null ? 0L : info.lastUpdateTime;
    }

    public static long getFirstInstallTime(Context context) {
        return getFirstInstallTimeOf(context, context == null ? null : context.getPackageName());
    }

    public static long getLastUpdateTime(Context context) {
        return getLastUpdateTimeOf(context, context == null ? null : context.getPackageName());
    }

    public static String getInstallerPackageName(Context context, String packageName) {
        try {
            return context.getPackageManager().getInstallerPackageName(packageName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Battery level in percent, -1 when unknown. */
    public static int getBatteryInfo(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /** Opens the file (an apk to install) with the app that handles its type. */
    public static void openFileWithIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installer on the device
        }
    }
}
