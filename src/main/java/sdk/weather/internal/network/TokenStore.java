package sdk.weather.internal.network;

import sdk.common.util.text.StringDecoder;

public class TokenStore {
    public static String token;
    public static String fallbackToken = StringDecoder.decode("");
    public static String defaultToken = StringDecoder.decode("");

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        TokenStore.token = token;
    }

}
