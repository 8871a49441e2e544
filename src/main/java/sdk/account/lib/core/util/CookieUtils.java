package sdk.account.lib.core.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.account.lib.core.exception.AuthException;
import sdk.account.lib.core.model.UserInfo;

public final class CookieUtils {
    private CookieUtils() {
    }

    /**
     * Adds the signed-in user's number and nickname to the server's cookie JSON. Without a
     * signed-in user, or with JSON that can't be read, the session can't be authenticated.
     */
    public static String composeCookie(Context context, UserInfo userInfo, String configJson) throws AuthException {
        if (userInfo == null || userInfo.supaNo == null) {
            throw new AuthException("no signed-in user");
        }
        try {
            JSONObject cookie = configJson == null || configJson.isEmpty() ? new JSONObject() : new JSONObject(configJson);
            cookie.put("supaNo", userInfo.supaNo);
            cookie.put("nickname", userInfo.nickname);
            return cookie.toString();
        } catch (JSONException e) {
            throw new AuthException(e.getMessage());
        }
    }
}
