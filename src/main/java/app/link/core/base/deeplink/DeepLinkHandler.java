package app.link.core.base.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** App links met inside web pages: a link of another scheme than http(s) is opened by the app, not loaded. */
public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    /** The link to open when url is an app link; null for a web address. */
    public static String extractDeepLink(String url) {
        if (url == null) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return null;
        }
        return url;
    }

    public static void openDeepLink(Context context, String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no screen takes this link
        }
    }
}
