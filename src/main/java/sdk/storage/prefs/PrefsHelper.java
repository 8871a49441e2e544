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

    /** A value of another type under the key reads as the default (see getBoolean3). */
    public static int getInt(Context context, String spName, String key, int defaultValue) {
        try {
            return CommonSharedPrefs.readInt(spName, context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putLong(Context context, String spName, String key, long value) {
        CommonSharedPrefs.writeLong(spName, context, key, value);
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        try {
            return CommonSharedPrefs.readLong(spName, context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        CommonSharedPrefs.writeBoolean(spName, context, key, value);
    }

    /**
     * A value of another type stored under the key reads as the default (the hidden preference names
     * are blank here, so different values can share one name).
     */
    public static boolean getBoolean3(Context context, String spName, String key, boolean defaultValue) {
        try {
            return CommonSharedPrefs.readBoolean(spName, context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void saveFlag(Context context, String spName, String key, boolean value) {
        putBoolean(context, spName, key, value);
    }
}
