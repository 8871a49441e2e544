package platform.prefs.util;

import android.content.Context;

/**
 * Long values in a named preferences file.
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
}
