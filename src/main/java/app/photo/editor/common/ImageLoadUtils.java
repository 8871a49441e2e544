package app.photo.editor.common;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Image path helpers for the template lists. */
public final class ImageLoadUtils {

    /**
     * The form Glide loads a template image from: a local absolute path becomes a file:// uri,
     * anything else (http, content, asset uris) is returned as it is.
     */
    public static String resolveImagePath(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }
}
