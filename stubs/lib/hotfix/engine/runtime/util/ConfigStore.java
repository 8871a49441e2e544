package lib.hotfix.engine.runtime.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): its on/off setting, kept in the app's preferences. */
public final class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("tinker_share_config", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("tinker_enable", enabled).apply();
    }
}
