package tools.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.security.MessageDigest;

import sdk.update.model.UpdateInfo;

/** The update's apk file on the device, and what its archive says of itself. */
public final class ApkFiles {
    private ApkFiles() {
    }

    /** The update's file: the one it names on the device, else its download's place in the app's files. */
    public static File getApkFile(Context context, UpdateInfo info) {
        if (info.hasLocalUri()) {
            return new File(info.localUri);
        }
        return new File(new File(context.getFilesDir(), "update"), info.versionName + "_" + info.versionCode + ".apk");
    }

    public static int getArchiveVersionCode(Context context, String path) {
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return archive == null ? -1 : archive.versionCode;
    }

    public static String getInstalledSignature(Context context, String packageName) {
        try {
            return md5(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getArchiveSignature(Context context, String path) {
        return md5(context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES));
    }

    /** The md5 of the package's first signing certificate, in hex; null when it has none. */
    private static String md5(PackageInfo info) {
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
