package search.common.core.device;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppStateChecker {
    private static final Map<String, Boolean> enabledByPackage = new ConcurrentHashMap<>();

    /** Whether the package is installed and enabled; each package is asked once a process. */
    public static boolean isAppEnabledCached(Context context, String packageName) {
        Boolean enabled = enabledByPackage.get(packageName);
        if (enabled == null) {
            try {
                enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                enabled = false;
            }
            enabledByPackage.put(packageName, enabled);
        }
        return enabled;
    }
}
