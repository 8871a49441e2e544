package app.sdk.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/** The SDK's preference files, each opened once and kept by name. */
public final class PrefsCache {
    private static final ConcurrentHashMap<String, SharedPreferences> CACHE = new ConcurrentHashMap<>();

    public static SharedPreferences getPreferences(Context context, String name) {
        return CACHE.computeIfAbsent(name, n -> context.getSharedPreferences(n, Context.MODE_PRIVATE));
    }

    private PrefsCache() {
    }
}
