package updater.tracking;

import android.content.Context;

import app.startup.sdk.init.AppLauncher;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.update.model.UpdateInfo;
import updater.core.EventBundles;

/** Reports an update's install as it starts. */
public final class InstallTracker {
    private InstallTracker() {
    }

    public static void onInstallStarted(Context context, UpdateInfo info) {
        AppLauncher.logEvent(67244405, EventBundles.buildInstallBundle("install_start", info.fileType,
                PackageUtils.getInstallerPackageName(context, context.getPackageName()),
                PackageUtils.getVersionCode(context), info.versionCode, info.versionName));
    }
}
