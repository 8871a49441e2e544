package updater.guard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import sdk.update.model.UpdateInfo;

/** Stops an install the system would refuse: the app may not install packages yet. */
public final class InstallGuard {
    private InstallGuard() {
    }

    public static boolean shouldBlock(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls();
    }

    /** Opens the system page where the user lets the app install packages. */
    public static void handleBlocked(Context context, UpdateInfo info) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no settings page on the device
        }
    }
}
