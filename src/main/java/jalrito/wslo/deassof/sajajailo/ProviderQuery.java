package jalrito.wslo.deassof.sajajailo;

import android.content.Context;

import sdk.api.device.DeviceInfo;

/** Whether the device-id provider gives this device an id. */
public final class ProviderQuery {
    private ProviderQuery() {
    }

    public static boolean isEnabled(Context context) {
        return !DeviceInfo.getDeviceIds(context).isEmpty();
    }
}
