package sdk.api.device;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the device-id SDK (not in this build): it reads no device ids.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static List<String> getDeviceIds(Context context) {
        return Collections.emptyList();
    }
}
