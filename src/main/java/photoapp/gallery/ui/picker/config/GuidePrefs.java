package photoapp.gallery.ui.picker.config;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/**
 * The photo grid's first-use guide, kept in the app's preferences: whether the guide shows by
 * itself, and whether its first showing is still pending.
 */
public final class GuidePrefs {
    public static final GuidePrefs INSTANCE = new GuidePrefs();

    private GuidePrefs() {
    }

    private SharedPreferences prefs() {
        return Api.getContext().getSharedPreferences("album_guide", Context.MODE_PRIVATE);
    }

    public boolean isAutoGuideDisabled() {
        return prefs().getBoolean("auto_guide_disabled", false);
    }

    public boolean isPendingGuide() {
        return prefs().getBoolean("pending_first_guide", true);
    }

    public void setPendingFirstGuide(boolean pending) {
        prefs().edit().putBoolean("pending_first_guide", pending).apply();
    }
}
