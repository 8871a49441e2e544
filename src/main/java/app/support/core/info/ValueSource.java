package app.support.core.info;

import java.util.List;

import jalrito.wslo.deassof.Api;
import sdk.api.device.DeviceInfo;

/** The device's ids as the device-id SDK reads them: the first, the second, and all. */
public final class ValueSource {
    private ValueSource() {
    }

    public static List<String> getList() {
        return DeviceInfo.getDeviceIds(Api.getContext());
    }

    public static String getPrimary() {
        List<String> ids = getList();
        return ids.isEmpty() ? "" : ids.get(0);
    }

    public static String getSecondary() {
        List<String> ids = getList();
        return ids.size() < 2 ? "" : ids.get(1);
    }
}
