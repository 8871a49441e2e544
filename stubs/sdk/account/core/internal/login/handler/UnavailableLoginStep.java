package sdk.account.core.internal.login.handler;

import jalrito.oflfjased.deassof.deassof.sssiswod.BaseLoginHandler;
import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;

/**
 * Stand-in for the account SDK's logins whose providers are not in this build: the login
 * prepares and fails. It never signs in.
 */
public class UnavailableLoginStep extends BaseLoginHandler {
    public UnavailableLoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    public void doLogin(LoginListener loginListener) {
        if (loginListener == null) {
            return;
        }
        loginListener.onPrePrepare(requestCode);
        loginListener.onPrepareFinish();
        loginListener.onLoginFailed(-4114, "sign-in not available");
    }
}
