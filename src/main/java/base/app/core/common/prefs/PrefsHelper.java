package base.app.core.common.prefs;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.bramerel.edit.free.CameraApp;

/**
 * Every accessor reads or writes the same "_default" store through the app-wide context, so all
 * keys here share one namespace and callers never pass a Context.
 */
public class PrefsHelper {
    public static boolean getBoolean(String str, boolean z) {
        return CommonSharedPrefs.readBoolean("_default", CameraApp.getGlobalContext(), str, z);
    }

    public static String getString(String str, String str2) {
        return CommonSharedPrefs.readString("_default", CameraApp.getGlobalContext(), str, str2);
    }

    public static void putString(String str, String str2) {
        CommonSharedPrefs.writeString("_default", CameraApp.getGlobalContext(), str, str2);
    }

    public static void putBoolean(String str, boolean z) {
        CommonSharedPrefs.writeBoolean("_default", CameraApp.getGlobalContext(), str, z);
    }

    public static void putInt(String str, int i) {
        CommonSharedPrefs.writeInt("_default", CameraApp.getGlobalContext(), str, i);
    }

    public static int getInt(String str, int i) {
        return CommonSharedPrefs.readInt("_default", CameraApp.getGlobalContext(), str, i);
    }
}
