package app.home.feed.activity.promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an Instagram profile named by a promotion link.
 */
public final class InstagramHelper {
    /** The first path segment of an instagram.com link, or null. */
    public static String extractProfileName(String link) {
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        if (uri.getHost() == null || !uri.getHost().contains("instagram.com") || uri.getPathSegments().isEmpty()) {
            return null;
        }
        return uri.getPathSegments().get(0);
    }

    /** Opens the profile in the Instagram app, else in a browser. */
    public static void openInstagramProfile(Context context, String profileName) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + profileName)).setPackage("com.instagram.android");
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + profileName));
        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(app);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
