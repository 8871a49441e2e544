package sdk.base.api.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM card as the ad server's request reports it: whether one is in, its operator code (MCC and MNC) and name. */
public final class SimUtils {
    private SimUtils() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = telephony(context);
        return manager != null && manager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
                && manager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager manager = telephony(context);
        return manager == null ? "" : manager.getSimOperator();
    }

    public static String getSimProvider(Context context) {
        TelephonyManager manager = telephony(context);
        return manager == null ? "" : manager.getSimOperatorName();
    }
}
