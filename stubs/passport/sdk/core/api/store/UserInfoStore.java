// Stands in for the account SDK's user store (passport sign-in SDK; not served by any registry).
package passport.sdk.core.api.store;

import android.content.Context;
import android.content.SharedPreferences;

import passport.sdk.core.api.model.UserInfo;

public final class UserInfoStore {
    private static final String PREFS = "passport_user";

    private UserInfoStore() {
    }

    public static void save(Context context, UserInfo info) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", info.token).apply();
    }

    /** The saved user, or null when nobody is signed in. */
    public static UserInfo getUserInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("token")) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.token = prefs.getString("token", null);
        return info;
    }
}
