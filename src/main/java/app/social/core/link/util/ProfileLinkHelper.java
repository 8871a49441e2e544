package app.social.core.link.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Instagram profile links found in web pages. */
public final class ProfileLinkHelper {
    private ProfileLinkHelper() {
    }

    /** The profile name of an instagram.com profile link, or null for any other URL. */
    public static String parseProfileName(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !(host.equals("instagram.com") || host.endsWith(".instagram.com"))) {
            return null;
        }
        java.util.List<String> segments = uri.getPathSegments();
        return segments.size() == 1 ? segments.get(0) : null;
    }

    /** Opens the profile in the Instagram app when it is installed, else in the browser. */
    public static void openInstagramProfile(Context context, String profileName) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + profileName));
        app.setPackage("com.instagram.android");
        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(app);
        } catch (Exception e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + profileName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (Exception ignored) {
            }
        }
    }
}
