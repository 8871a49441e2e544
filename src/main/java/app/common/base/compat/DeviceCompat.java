package app.common.base.compat;

import android.os.Build;

public class DeviceCompat {

    /**
     * Media-store queries take their limit in the sort order ("LIMIT 0,n") before Android 11;
     * from Android 11 on the provider takes it only as a query argument.
     */
    public static boolean isLegacyMediaQuery() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }
}
