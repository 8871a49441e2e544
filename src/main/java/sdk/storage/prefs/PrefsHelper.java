package sdk.storage.prefs;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

/**
 * Int values kept in a named preference store.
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
}
