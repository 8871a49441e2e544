package app.data.store.prefs.local.guide.tip;

import com.bramerel.edit.free.CameraApp;
import com.filter.camera.common.pref.CommonSharedPrefs;

/** The guide tips shown once: a tip's first ask answers true and marks it shown. */
public final class TipPrefs {

    public static boolean shouldShowTip(String id) {
        String key = "tip_shown_" + id;
        if (CommonSharedPrefs.readBoolean("guide_tip", CameraApp.getGlobalContext(), key, false)) {
            return false;
        }
        CommonSharedPrefs.writeBoolean("guide_tip", CameraApp.getGlobalContext(), key, true);
        return true;
    }
}
