package app.core.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** What a share channel (app.core.share.channel) sends. */
public class ShareHelper {
    public static class ShareData {
        public Context context;
        public String title;
        public String description;
        public String url;
        public String mimeType;
        public Uri imageUri;
        /** The app to share to; empty lets the user choose. */
        public String packageName;

        /** The text a message channel sends: the description, then the link. */
        public String getMessage() {
            if (TextUtils.isEmpty(url)) {
                return description;
            }
            return TextUtils.isEmpty(description) ? url : description + " " + url;
        }
    }
}
