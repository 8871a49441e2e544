package app.home.main.ui.unlock.store;

import com.filter.camera.common.pref.CommonSharedPrefs;

import java.util.HashSet;
import java.util.Set;

import jalrito.wslo.deassof.Api;

/** The ids of the paid stickers the user has unlocked, kept across launches. */
public final class UnlockedStickers {
    private static final String SP_NAME = "unlocked_stickers";
    private static final String KEY_IDS = "ids";

    private UnlockedStickers() {
    }

    public static void markUnlocked(String id) {
        Set<String> ids = CommonSharedPrefs.readStringSet(SP_NAME, Api.getContext(), KEY_IDS);
        if (ids == null) {
            ids = new HashSet<>();
        }
        ids.add(id);
        CommonSharedPrefs.getEditor(Api.getContext(), SP_NAME).putStringSet(KEY_IDS, ids).apply();
    }

    public static boolean isUnlocked(String id) {
        Set<String> ids = CommonSharedPrefs.readStringSet(SP_NAME, Api.getContext(), KEY_IDS);
        return ids != null && ids.contains(id);
    }
}
