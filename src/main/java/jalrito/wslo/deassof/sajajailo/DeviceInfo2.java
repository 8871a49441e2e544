package jalrito.wslo.deassof.sajajailo;

import android.content.Context;
import android.os.Build;

import jalrito.wslo.deassof.Api;

/**
 * Device facts sent with requests, as "key=value" pairs joined by "&".
 */
public final class DeviceInfo2 {
    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();
    private static volatile String source = "";

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    /** Install source (channel of origin) added to every parameter set. */
    public static void setSource(String value) {
        source = value == null ? "" : value;
    }

    public String getDeviceId(Context context) {
        String id = Api.getDeviceId();
        return id == null ? "" : id;
    }

    public String getDeviceInfoString(Context context) {
        return "api_level=" + Build.VERSION.SDK_INT
                + "&model=" + Build.MODEL
                + "&brand=" + Build.BRAND
                + "&cpu_abi=" + (Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "")
                + "&rom_version=" + Build.DISPLAY;
    }

    public String getDeviceParams(Context context, String clientId, String extra) {
        StringBuilder params = new StringBuilder();
        params.append("client_id=").append(clientId == null ? "" : clientId)
                .append("&device_id=").append(getDeviceId(context))
                .append("&version_code=").append(PackageUtils.getVersionCode(context))
                .append("&source=").append(source)
                .append('&').append(getDeviceInfoString(context));
        if (extra != null && !extra.isEmpty()) {
            params.append('&').append(extra);
        }
        return params.toString();
    }

    public String collect(Context context, String appKey, String channel, String extra) {
        return "app_key=" + (appKey == null ? "" : appKey)
                + "&channel=" + (channel == null ? "" : channel)
                + '&' + getDeviceParams(context, null, extra);
    }
}
