package sdk.base.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The mobile operator's name, from the telephony service ("" without one). */
public final class OperatorProvider {
    private OperatorProvider() {
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
