package module.page.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/**
 * A named preferences file of the app.
 */
public final class PrefStore {
    private final SharedPreferences prefs;

    private PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefStore of(String name) {
        return new PrefStore(Api.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
