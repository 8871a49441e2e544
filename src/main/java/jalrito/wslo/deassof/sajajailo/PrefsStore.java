package jalrito.wslo.deassof.sajajailo;

import android.content.Context;

import app.storage.prefs.PrefsUtil;

/**
 * The device SDK's own saved values. Its keys are hidden (blank here), so switches and texts are kept in two files, where
 * one blank key can't hold both.
 */
public final class PrefsStore {
    private static final String FLAGS = "device_flags";
    private static final String TEXTS = "device_texts";

    private PrefsStore() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PrefsUtil.getBoolean2(context, FLAGS, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefsUtil.getString2(context, TEXTS, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefsUtil.putBoolean(context, FLAGS, key, value);
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtil.putString(context, TEXTS, key, value);
    }
}
