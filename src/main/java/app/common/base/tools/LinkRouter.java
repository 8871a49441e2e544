package app.common.base.tools;

import android.app.Activity;
import android.content.Context;

import app.camera.core.main.router.DeepLinkNavigator;

/** Opens the app's own deep links (the routes DeepLinkNavigator knows) met as urls in a page. */
public final class LinkRouter {
    private LinkRouter() {
    }

    public static boolean isInternal(String url) {
        return DeepLinkNavigator.Companion.isDeepLink(url);
    }

    /** Routes url in the app; with animate set, an Activity switches with the given window animations. */
    public static boolean open(Context context, String url, boolean animate, int enterAnim, int exitAnim) {
        try {
            DeepLinkNavigator.companion.navigate(url, context, null);
        } catch (RuntimeException e) {
            return false;
        }
        if (animate && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
        return true;
    }
}
