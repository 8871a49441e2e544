// Stands in for the account SDK's login callback (passport sign-in SDK; not served by any registry).
package jalrito.oflfjased.deassof.deassof.sssiswod;

import passport.sdk.core.api.model.UserInfo;

public interface LoginListener {
    void onPrepareFinish();

    void onPrePrepare(int state);

    void onPreLogin(int type);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int errorCode, String errorMessage);
}
