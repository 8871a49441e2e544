package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;

/**
 * Where the app keeps downloaded ad files, for the cache clearing (CacheManager.getCacheDirs).
 */
public final class AdHolder {
    private AdHolder() {
    }

    /**
     * None: the app keeps no ad-file folder. The SSP ads' apks go straight into the flat external
     * files dir (SspAdClickHelper), beside the app's other files, so it is not deleted whole; the
     * caller reads a missing path as none.
     */
    public static String getAdCachePath(Context context) {
        return null;
    }
}
