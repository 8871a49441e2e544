package jalrito.idesdo.deassof.dosf;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/** The analytics' own saved values. */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return Api.getContext().getSharedPreferences("stats_prefs", Context.MODE_PRIVATE);
    }

    public static long getSecondaryLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
