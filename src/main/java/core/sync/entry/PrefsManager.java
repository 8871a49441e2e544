package core.sync.entry;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.update.data.DownloadRecord;

/** Keeps the time each download record was settled (its update not needed any more). */
public final class PrefsManager {
    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("nox_sync", Context.MODE_PRIVATE);
    }

    public static PrefsManager get(Context context) {
        return new PrefsManager(context);
    }

    public static PrefKey keyOf(DownloadRecord record) {
        return new PrefKey(record.packageName + "_" + record.versionCode);
    }

    public void save(PrefKey key) {
        prefs.edit().putLong(key.name, System.currentTimeMillis()).apply();
    }

    public static final class PrefKey {
        public final String name;

        PrefKey(String name) {
            this.name = name;
        }
    }
}
