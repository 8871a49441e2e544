package lib.common.base.utils;

import android.content.Context;

/**
 * System services looked up by name.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
