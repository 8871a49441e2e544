package app.photo.editor.feature.storage.prefs;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

/** The app's default settings store ("_default", the one base.app.core.common.prefs.PrefsHelper keeps), read with a context. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void putInt2(Context context, String key, int value) {
        CommonSharedPrefs.writeInt("_default", context, key, value);
    }

    public static int getInt5(Context context, String key, int defaultValue) {
        return CommonSharedPrefs.readInt("_default", context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return CommonSharedPrefs.readBoolean("_default", context, key, defaultValue);
    }
}
