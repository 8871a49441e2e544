package app.music;

import android.content.Context;
import android.net.Uri;

import app.common.base.media.file.AdManager;

/** The music album's file paths: a picked audio uri to its file path. */
public final class DownloadConfig {

    public static String resolvePath(Context context, Uri uri) {
        return AdManager.getPathFromUri(context, uri);
    }
}
