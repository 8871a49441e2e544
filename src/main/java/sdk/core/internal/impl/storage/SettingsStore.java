package sdk.core.internal.impl.storage;

import android.content.Context;

/** The SDK's persisted settings (shared preferences "sdk_settings"). */
public final class SettingsStore {
    private static final String NAME = "sdk_settings";

    private SettingsStore() {
    }

    public static String getString(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
