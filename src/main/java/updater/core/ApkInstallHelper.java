/*
 * Opens a downloaded update APK for installation: ApkFiles supplies the file, InstallGuard may
 * block it, PackageUtils launches it and InstallTracker is told that it started.
 */
package updater.core;

import android.content.Context;

import jalrito.wslo.deassof.sajajailo.PackageUtils;

import sdk.update.model.UpdateInfo;
import tools.apk.ApkFiles;

import java.io.File;

public class ApkInstallHelper {
    public static boolean installApkWithPrompt(Context context, UpdateInfo info) {
        return installApk(context, info, true);
    }

    public static boolean installApk(Context context, UpdateInfo info, boolean checkPrompt) {
        File apkFile = ApkFiles.getApkFile(context, info);
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        // A blocked install goes to InstallGuard.handleBlocked and returns false; true means only
        // that the file was handed off, not that it was installed.
        if (checkPrompt && updater.guard.InstallGuard.shouldBlock(context)) {
            updater.guard.InstallGuard.handleBlocked(context, info);
            return false;
        }
        PackageUtils.openFileWithIntent(context, apkFile);
        updater.tracking.InstallTracker.onInstallStarted(context.getApplicationContext(), info);
        return true;
    }
}
