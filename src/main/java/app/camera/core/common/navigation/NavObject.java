package app.camera.core.common.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's deep-link routes (scheme xapplink, host app.example): a link is handed to the app's own link
 * router (renriria.DeepLinkRouterActivity declares the scheme), which opens the screen that declares it.
 */
public class NavObject {
    public static final String SCHEME = "xapplink";
    public static final String HOST = "app.example";

    public Uri getUri(String path) {
        return Uri.parse(SCHEME + "://" + HOST + "/" + path);
    }

    public boolean canHandle(String deepLink) {
        return deepLink != null && deepLink.startsWith(SCHEME + "://");
    }

    public void navigate(Context context, String deepLink, int requestCode, String source, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.getPackageName());
        if (source != null) {
            intent.putExtra("from_source", source);
        }
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static final class Companion {
        /** The default-argument form: mask bit 16 leaves newTask false. */
        public static void navigate(NavObject navObject, Context context, String deepLink, int requestCode, String source, boolean newTask, int mask, Object marker) {
            navObject.navigate(context, deepLink, requestCode, source, (mask & 16) == 0 && newTask);
        }
    }
}
