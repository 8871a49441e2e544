package app.common.core.util;

import android.content.Context;
import android.content.Intent;

/** Checks about what the device can do for a screen. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** True when some app on the device can receive a shared image (ACTION_SEND of image/*). */
    public static boolean isSupportedDevice(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
