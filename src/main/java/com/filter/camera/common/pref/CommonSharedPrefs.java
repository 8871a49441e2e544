/*
 * Thin static wrappers over Android SharedPreferences. Every call names the preferences file and
 * reopens it through getSharedPreferences in private mode before it reads or writes one key. Reads
 * fall back to the caller's default when the key is absent. Writes and removals go through a fresh
 * editor and apply(), which updates the in-memory values at once and saves them to disk in the
 * background.
 */
package com.filter.camera.common.pref;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class CommonSharedPrefs {
    public static boolean readBoolean(String spName, Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context, spName).getBoolean(key, defaultValue);
    }

    public static void writeBoolean(String spName, Context context, String key, boolean value) {
        getEditor(context, spName).putBoolean(key, value).apply();
    }

    public static int readInt(String spName, Context context, String key, int defaultValue) {
        return getSharedPreferences(context, spName).getInt(key, defaultValue);
    }

    public static void writeInt(String spName, Context context, String key, int value) {
        getEditor(context, spName).putInt(key, value).apply();
    }

    public static String readString(String spName, Context context, String key, String defaultValue) {
        return getSharedPreferences(context, spName).getString(key, defaultValue);
    }

    public static void writeString(String spName, Context context, String key, String string) {
        getEditor(context, spName).putString(key, string).apply();
    }

    public static long readLong(String spName, Context context, String key, long defaultValue) {
        return getSharedPreferences(context, spName).getLong(key, defaultValue);
    }

    public static void writeLong(String spName, Context context, String key, long value) {
        getEditor(context, spName).putLong(key, value).apply();
    }

    /**
     * Passes null as the default, so a missing key returns null rather than an empty set.
     */
    public static Set<String> readStringSet(String spName, Context context, String key) {
        Set<String> set = getSharedPreferences(context, spName).getStringSet(key, null);
        // Copies the values into a new HashSet because the set SharedPreferences returns must not
        // be modified, while callers may change the copy freely.
        if (set != null) {
            Set<String> newSet = new HashSet<>();
            newSet.addAll(set);
            return newSet;
        }
        return null;
    }

    /**
     * Because this uses apply(), a later read in this process already sees the key as gone even
     * before the disk write finishes.
     */
    public static void remove(String spName, Context context, String key) {
        getEditor(context, spName).remove(key).apply();
    }

    public static SharedPreferences getSharedPreferences(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String spName) {
        return getSharedPreferences(context, spName).edit();
    }
}
