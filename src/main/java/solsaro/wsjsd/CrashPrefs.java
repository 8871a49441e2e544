package solsaro.wsjsd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.util.text.codec.Strings;

public final class CrashPrefs {

    private static SharedPreferences crashPrefs(Context context) {
        return context.getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key) {
        return crashPrefs(context).getString(key, null);
    }

    public static long readLong(Context context, String key, long defaultValue) {
        return crashPrefs(context).getLong(key, defaultValue);
    }

    public static int readStoredVersion(Context context) {
        return crashPrefs(context).getInt(Strings.decode(""), 0);
    }

    public static void saveLong(Context context, long millis) {
        SharedPreferences.Editor editor = crashPrefs(context).edit();
        editor.putLong(Strings.decode(""), millis);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLongCommit(Context context, long millis) {
        SharedPreferences.Editor editor = crashPrefs(context).edit();
        editor.putLong(Strings.decode(""), millis);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveBoolean(Context context, boolean value) {
        crashPrefs(context).edit()
                .putBoolean(Strings.decode(""), value)
                .commit();
    }

    public static boolean isCrashReportingEnabled(Context context) {
        return true;
    }

    public static long readLongDefault(Context context) {
        return readLong(context, Strings.decode(""), 0L);
    }

    public static int readInt(Context context, String key, int defaultValue) {
        return crashPrefs(context).getInt(key, defaultValue);
    }

    public static boolean updateVersion(Context context, String buildId, int versionCode) {
        SharedPreferences prefs = crashPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Read as the build id only where a text stands: the hidden keys are blank here, so one key holds other types too.
        Object stored = prefs.getAll().get(Strings.decode(""));
        String prevId = stored instanceof String ? (String) stored : null;
        boolean first;

        if (TextUtils.isEmpty(prevId)) {
            editor.putString(Strings.decode(""), buildId);
            editor.putInt(Strings.decode(""), versionCode);
            first = true;
        } else {
            int storedVersion = prefs.getInt(Strings.decode(""), -1);
            if (versionCode != storedVersion) {
                editor.putString(Strings.decode(""), buildId);
                editor.putInt(Strings.decode(""), versionCode);
                editor.putString(Strings.decode(""), prevId);
                editor.putInt(Strings.decode(""), storedVersion);
                first = true;
            } else {
                first = false;
            }
        }

        editor.apply();
        return first;
    }

    public static void clearStored(Context context) {
        crashPrefs(context).edit().remove(Strings.decode("")).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        crashPrefs(context).edit().putInt(key, value).apply();
    }

    public static void saveLongAsync(Context context, String key, long value) {
        crashPrefs(context).edit().putLong(key, value).apply();
    }

    public static void incrementCounter(Context context) {
        SharedPreferences prefs = crashPrefs(context);
        int count = prefs.getInt(Strings.decode(""), 0) + 1;
        prefs.edit().putInt(Strings.decode(""), count).apply();
    }
}
