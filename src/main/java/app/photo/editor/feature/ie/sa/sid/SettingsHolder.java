package app.photo.editor.feature.ie.sa.sid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store's page settings: whether a page (e.g. "download_page") is blocked. A page's flag is kept
 * in the app's preferences; a page with no flag stored is not blocked.
 */
public final class SettingsHolder {
    public static final Companion Companion = new Companion();

    private static final String PREFS = "store_page_settings";

    private static volatile SettingsHolder instance;

    public final boolean isBlocked(Context context, String page) {
        if (context == null || page == null) {
            return false;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(page, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SettingsHolder getInstance() {
            SettingsHolder holder = instance;
            if (holder == null) {
                synchronized (SettingsHolder.class) {
                    holder = instance;
                    if (holder == null) {
                        holder = new SettingsHolder();
                        instance = holder;
                    }
                }
            }
            return holder;
        }
    }
}
