package sdk.storage.prefs;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

/**
 * Int and long values kept in a named preference store.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static void putInt(Context context, String spName, String key, int value) {
        CommonSharedPrefs.writeInt(spName, context, key, value);
    }

    public static int getInt(Context context, String spName, String key, int defaultValue) {
        return CommonSharedPrefs.readInt(spName, context, key, defaultValue);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        CommonSharedPrefs.writeLong(spName, context, key, value);
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        return CommonSharedPrefs.readLong(spName, context, key, defaultValue);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        CommonSharedPrefs.writeBoolean(spName, context, key, value);
    }

    public static boolean getBoolean3(Context context, String spName, String key, boolean defaultValue) {
        return CommonSharedPrefs.readBoolean(spName, context, key, defaultValue);
    }

    public static void saveFlag(Context context, String spName, String key, boolean value) {
        putBoolean(context, spName, key, value);
    }
}
