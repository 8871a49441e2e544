package common.deeplink.core.routing.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Resolves a deep link to the screen of this app that declares it (an intent filter on the link's
 * scheme, host and path in the manifest). The router itself is skipped, so a link that only it
 * answers resolves to nothing.
 */
public final class LinkHandler {
    public static final LinkHandler instance = new LinkHandler();

    private static final String ROUTER = "renriria.DeepLinkRouterActivity";

    private LinkHandler() {
    }

    /** Returns an explicit copy of the intent aimed at the screen that handles its link, or null. */
    public Intent resolve(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return null;
        }
        Intent query = new Intent(intent).setComponent(null).setPackage(context.getPackageName());
        if (query.getAction() == null) {
            query.setAction(Intent.ACTION_VIEW);
        }
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(query, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : found) {
            ActivityInfo activity = info.activityInfo;
            if (activity == null || ROUTER.equals(activity.name)) {
                continue;
            }
            return new Intent(intent).setComponent(new ComponentName(activity.packageName, activity.name));
        }
        return null;
    }
}
