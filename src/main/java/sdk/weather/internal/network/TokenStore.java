/*
 * Keeps request settings in static fields shared by the whole process: a mutable token set through
 * setToken and read through getToken, two fixed decoded tokens, a city path, and a base URL read
 * from RemoteConfig on every getBaseUrl call.
 */
package sdk.weather.internal.network;

import jalrito.dosf.deassof.RemoteConfig;
import sdk.common.util.text.StringDecoder;

public class TokenStore {
    /**
     * token stays null until setToken runs, and the field is unsynchronized.
     */
    public static String token;
    public static String fallbackToken = StringDecoder.decode("");
    public static String defaultToken = StringDecoder.decode("");
    public static String cityPath = StringDecoder.decode("");

    /** The weather server: the weather.host setting of camera_common_host.prop. */
    public static String getBaseUrl() {
        return RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "weather.host", "https://weather.vendor.example/");
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        TokenStore.token = token;
    }

}
