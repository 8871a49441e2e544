/*
 * Static shortcuts that read and write boolean, string and int values in a single shared
 * preference store named "_default", always resolved through the application's global context.
 * Callers need no Context of their own, and each getter hands the caller's default straight to the
 * underlying reader.
 */
package base.app.core.common.prefs;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.bramerel.edit.free.CameraApp;

public class PrefsHelper {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return CommonSharedPrefs.readBoolean("_default", CameraApp.getGlobalContext(), key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return CommonSharedPrefs.readString("_default", CameraApp.getGlobalContext(), key, defaultValue);
    }

    public static void putString(String key, String value) {
        CommonSharedPrefs.writeString("_default", CameraApp.getGlobalContext(), key, value);
    }

    public static void putBoolean(String key, boolean value) {
        CommonSharedPrefs.writeBoolean("_default", CameraApp.getGlobalContext(), key, value);
    }

    public static void putInt(String key, int value) {
        CommonSharedPrefs.writeInt("_default", CameraApp.getGlobalContext(), key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return CommonSharedPrefs.readInt("_default", CameraApp.getGlobalContext(), key, defaultValue);
    }
}
