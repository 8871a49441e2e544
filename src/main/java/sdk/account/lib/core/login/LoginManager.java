package sdk.account.lib.core.login;

import android.content.Context;

import com.app.sdk.account.login.steps.SavedLoginStep;
import com.app.sdk.account.store.AccountStore;

import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import sdk.account.core.internal.model.AccountInfo;
import sdk.account.lib.core.model.UserInfo;

/** Signs in through the saved-account login step and tells who is signed in. */
public final class LoginManager {
    private LoginManager() {
    }

    public static void login(Context context, LoginListener listener) {
        new SavedLoginStep(() -> context, 8).startLogin(listener);
    }

    public static boolean isLoggedIn(Context context) {
        return AccountStore.getCurrent(context) != null;
    }

    public static UserInfo getUserInfo(Context context) {
        AccountInfo current = AccountStore.getCurrent(context);
        return current instanceof UserInfo ? (UserInfo) current : null;
    }
}
