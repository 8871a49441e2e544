package app.feature.core.editor.hot;

import android.content.Context;
import android.content.SharedPreferences;

/** The hot-feature dialog is offered once: until it has been shown. */
public final class HotDialogHelper {
    private static final String PREFS = "hot_dialog";
    private static final String KEY_SHOWN = "shown";

    private HotDialogHelper() {
    }

    public static boolean shouldShow(Context context) {
        return !prefs(context).getBoolean(KEY_SHOWN, false);
    }

    public static void markShown(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOWN, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
