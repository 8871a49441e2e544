/*
 * Static helpers that each open the named SharedPreferences file in MODE_PRIVATE, from the
 * application context when there is one, and perform one read or edit. Reads pass the caller's
 * default through. Single-value writes, removals and clear use apply, which updates memory at once
 * and writes to disk in the background. putBundle and putAll use commit, which writes before
 * returning.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class PrefsUtil {
    public static final SharedPreferences prefs(Context context, String prefFile) {
        Context appc = context.getApplicationContext();
        Context pfcontext = (appc != null ? appc : context);
        // Same context fallback as AdManager.prefs, but in private mode.
        return pfcontext.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
    }

    public static float getFloat2(Context context, String prefFile, String key, float defValue) {
        SharedPreferences prefs = prefs(context, prefFile);
        // getFloat and the other typed getters throw ClassCastException when the key holds a value
        // of another type.
        return prefs.getFloat(key, defValue);
    }

    public static String getString2(Context context, String prefFile, String key, String defValue) {
        SharedPreferences prefs = prefs(context, prefFile);
        return prefs.getString(key, defValue);
    }

    public static int getInt2(Context context, String prefFile, String key, int defValue) {
        SharedPreferences prefs = prefs(context, prefFile);
        return prefs.getInt(key, defValue);
    }

    public static long getLong2(Context context, String prefFile, String key, long defValue) {
        SharedPreferences prefs = prefs(context, prefFile);
        return prefs.getLong(key, defValue);
    }

    public static boolean getBoolean2(Context context, String prefFile, String key, boolean defValue) {
        SharedPreferences prefs = prefs(context, prefFile);
        return prefs.getBoolean(key, defValue);
    }

    public static Map<String, ?> getAll2(Context context, String prefFile) {
        SharedPreferences prefs = prefs(context, prefFile);
        return prefs.getAll();
    }

    public static Set<String> getStringSet(Context context, String prefFile, String key) {
        SharedPreferences prefs = prefs(context, prefFile);
        // The null default makes a missing key return null.
        return prefs.getStringSet(key, null);
    }

    public static boolean contains(Context context, String prefFile, String key) {
        SharedPreferences prefs = prefs(context, prefFile);
        // True for a key of any type, even one the typed getters would reject.
        return prefs.contains(key);
    }

    public static void putString(Context context, String prefFile, String key, String value) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply returns no result, so a failed disk write is not reported here.
        editor.apply();
    }

    public static void putInt(Context context, String prefFile, String key, int value) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static void putLong(Context context, String prefFile, String key, long value) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public static void putFloat(Context context, String prefFile, String key, float value) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    public static void putBoolean(Context context, String prefFile, String key, boolean value) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static void putStringSet(Context context, String prefFile, String key, Set<String> value) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static void putBundle(Context context, String prefFile, Bundle input) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        // Only int, long, String, float and boolean values are copied; anything else, such as a
        // string array or a nested Bundle, is skipped without notice.
        for(String key: input.keySet()) {
            Object val = input.get(key);
            if (val instanceof Integer) {
                editor.putInt(key, (Integer)val);
            } else if (val instanceof Long) {
                editor.putLong(key, (Long)val);
            } else if (val instanceof String) {
                editor.putString(key, (String)val);
            } else if (val instanceof Float) {
                editor.putFloat(key, (Float)val);
            } else if (val instanceof Boolean) {
                editor.putBoolean(key, (Boolean)val);
            }
        }
        // A synchronous write whose boolean result is discarded.
        editor.commit();
    }

    public static void putAll(Context context, String prefFile, Map map) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        for(Object key: map.keySet()) {
            // Every key and value is cast to String, so one Integer value throws
            // ClassCastException before commit and nothing from the map is written.
            editor.putString((String)key, (String)map.get(key));
        }
        editor.commit();
    }

    public static void removePref(Context context, String prefFile, String key) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Removal is applied asynchronously, like the single-value puts.
        editor.apply();
    }

    public static void clear(Context context, String prefFile) {
        SharedPreferences prefs = prefs(context, prefFile);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
}
