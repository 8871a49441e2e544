package search.common.core.device;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether an app is installed and enabled on the device; each answer is kept for a minute. */
public final class AppStateChecker {
    private static final long KEEP_MILLIS = 60_000L;
    private static final Map<String, long[]> ANSWERS = new ConcurrentHashMap<>();

    private AppStateChecker() {
    }

    public static boolean isAppEnabledCached(Context context, String packageName) {
        long now = System.currentTimeMillis();
        long[] kept = ANSWERS.get(packageName);
        if (kept != null && now - kept[0] >= 0 && now - kept[0] < KEEP_MILLIS) {
            return kept[1] != 0;
        }
        boolean enabled;
        try {
            enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            enabled = false;
        }
        ANSWERS.put(packageName, new long[]{now, enabled ? 1 : 0});
        return enabled;
    }
}
