package jalrito.oflfjased.deassof.deassof;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import sdk.account.lib.core.exception.AuthException;
import sdk.account.lib.core.login.LoginManager;
import sdk.account.lib.core.model.UserInfo;
import sdk.account.lib.core.util.CookieUtils;
import sdk.account.core.internal.util.LocaleUtils;
import sdk.account.core.internal.model.AccountInfo;

import org.n.account.parts.api.Account;
import org.n.account.parts.api.AccountPartApi;
import org.n.account.parts.api.AuthFailure;
import org.n.account.parts.api.RegisterCallback;

/**
 *登录相关插件功能接口实现类
 *
 */
public class AccountPartImpl implements AccountPartApi {

    public final Context context;

    public AccountPartImpl(Context context) {
        this.context = context;
    }

    /**
     * Registers a guest account through the login manager
     *
     * @param registerCallback login result callback
     */
    @Override
    public void registerGuest(@NonNull RegisterCallback registerCallback) {
        LoginManager.login(context, new LoginCallbackAdapter(registerCallback));
    }

    /**
     * Check whether current account has logined
     *
     * @return True for indicating having logined, otherwise, false will be returned
     */
    @Override
    public boolean isLogined() {
        return LoginManager.isLoggedIn(context);
    }

    /**
     * Get information for currently logined account
     *
     * @return Information of currently logined account
     */
    @Override
    public Account getCurrentAccount() {
        UserInfo info = LoginManager.getUserInfo(context);
        return new AccountAdapter(info);
    }

    /**
     * Get app id of current host
     *
     * @return Current host's app id
     */
    @Override
    public String getAppId() {
        return AccountSdk.getAppInfo().getAppId();
    }

    /**
     * Generate auth string according to server response cookie
     *
     * @param configJson server response cookie
     * @return Auth string from given cookie
     */
    @Override
    public String composeCookieWithSession(String configJson) throws AuthFailure {
        UserInfo userInfo = LoginManager.getUserInfo(context);
        try {
            return CookieUtils.composeCookie(context, userInfo, configJson);
        } catch (AuthException e) {
            throw new AuthFailure(e);
        }
    }

    /**
     * Whether current window is translucent style
     *
     * @return True for indicating the window is translucent, otherwise, false will be given
     */
    @Override
    public boolean windowIsTranslucent() {
        return AccountSdk.isDebug();
    }

    /**
     * Check whether locale is changed and refresh resources
     *
     * @param res {@link Resources} instance to check
     * @return True for indicating locale is changed, otherwise, false will be returned
     */
    @Override
    public boolean checkLocaleAndUpdate(Resources res) {
        return LocaleUtils.applyLocale(res, AccountSdk.getLocale());
    }

    public static class AccountAdapter implements Account {

        public final UserInfo info;

        public AccountAdapter(UserInfo info) {
            this.info = info;
        }

        @Override
        public String getSupaNo() {
            return info == null ? null : info.supaNo;
        }

        @Override
        public String getNickname() {
            return info == null ? null : info.nickname;
        }
    }

    public static class LoginCallbackAdapter implements LoginListener {
        public final RegisterCallback registerCallback;

        public LoginCallbackAdapter(RegisterCallback registerCallback) {
            this.registerCallback = registerCallback;
        }

        @Override
        public void onLoginSuccess(AccountInfo accountInfo) {
            UserInfo userInfo = (UserInfo) accountInfo;
            if (userInfo == null) {
                registerCallback.onLoginSuccess(null);
            } else {
                registerCallback.onLoginSuccess(new AccountAdapter(userInfo));
            }
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            registerCallback.onLoginFailed(code, msg);
        }

        @Override
        public void onPreLogin(int type) {
            registerCallback.onPreLogin(type);
        }

        @Override
        public void onPrePrepare(int stage) {
            registerCallback.onPrePrepare(stage);
        }

        @Override
        public void onPrepareFinish() {
            registerCallback.onPrepareFinish();
        }
    }
}
