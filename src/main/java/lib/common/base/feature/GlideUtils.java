package lib.common.base.feature;

import android.net.Uri;

import java.io.File;

/** What Glide loads for a picture address: a local file path as a file uri, anything else as given. */
public final class GlideUtils {
    private GlideUtils() {
    }

    public static Uri toImageUri(String url) {
        if (url != null && url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url == null ? "" : url);
    }
}
