package plugins.crash.api;

import android.os.Build;

import config.app.AppConfig;

/** The device and app texts of a crash report. */
public final class ReportUtils {
    public static String getDeviceModel(AppConfig config) {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public static String getAppVersion(AppConfig config) {
        return config.getAppName() + " " + config.getVersionCode();
    }

    private ReportUtils() {
    }
}
