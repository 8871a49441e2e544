package app.weather.core.storage;

import android.content.Context;

/** The weather's own settings file. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("weather", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
