package core.app.common.util.launch;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Opens another app by its package name, or the link it is given.
 */
public final class AppLauncher {
    public static final Companion Companion = new Companion();

    private AppLauncher() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** True when a package name is given. */
        public final boolean canLaunch(String packageName) {
            return !TextUtils.isEmpty(packageName);
        }

        /** Opens the link when there is one, else starts the app of the package (or its store page). */
        public final void launch(String packageName, Activity activity, String url) {
            if (!TextUtils.isEmpty(url)) {
                soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher.launch(activity, url);
            } else {
                soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher.launchApp(activity, packageName);
            }
        }
    }
}
