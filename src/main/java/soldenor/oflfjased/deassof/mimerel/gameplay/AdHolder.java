package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;

/**
 * Stand-in for the ad SDK's holder of downloaded ad files (outside code): no ad is ever served
 * here, so no ad file is kept and there is no ad cache folder to name.
 */
public final class AdHolder {
    private AdHolder() {
    }

    public static String getAdCachePath(Context context) {
        return null;
    }
}
