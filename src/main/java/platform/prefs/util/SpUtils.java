package platform.prefs.util;

import android.content.Context;

/**
 * Values in a named preferences file.
 */
public final class SpUtils {
    private SpUtils() {
    }

    public static long getLong3(Context context, String prefName, String key, long def) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, def);
    }

    public static void putLongCompat(Context context, String prefName, String key, long value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static String getString3(Context context, String prefName, String key, String def) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String prefName, String key, String value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String prefName, String key) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
