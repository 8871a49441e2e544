package com.beldarex;

import android.content.Context;

import com.bramerel.edit.free.edit.SnapEditActivity;

/** Opens a picture in the photo editor (SnapEditActivity, the editor in the build). */
public final class PhotoEditLauncher {
    private PhotoEditLauncher() {
    }

    public static void open(Context context, String path, String source, boolean autoFinish) {
        SnapEditActivity.start(context, path, source, 0);
    }

    /** Kotlin default-argument form: bit 8 leaves autoFinish at false. */
    public static void open(Context context, String path, String source, boolean autoFinish, int mask, Object marker) {
        open(context, path, source, (mask & 8) != 0 ? false : autoFinish);
    }
}
