package com.beldarex;

import android.content.Context;

import renriria.PhotoEditActivity;

/** Opens a picture in the photo editor; autoFinish makes it close itself after opening the next editor. */
public final class PhotoEditLauncher {
    private PhotoEditLauncher() {
    }

    public static void open(Context context, String path, String source, boolean autoFinish) {
        PhotoEditActivity.startEditActivity(context, path, source, null, 0, autoFinish);
    }

    /** Kotlin default-argument form: bit 8 leaves autoFinish at false. */
    public static void open(Context context, String path, String source, boolean autoFinish, int mask, Object marker) {
        open(context, path, source, (mask & 8) != 0 ? false : autoFinish);
    }
}
