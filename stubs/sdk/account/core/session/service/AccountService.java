package sdk.account.core.session.service;

import android.content.Context;

import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import sdk.account.core.request.callback.RequestCallback;
import sdk.account.core.session.model.Account;

/**
 * Stand-in for the account SDK's session service (the account SDK is not in this build).
 * Nobody is ever signed in: there is no account, and a sign-in request ends in an error.
 */
public final class AccountService {
    public static final int ERROR_UNAVAILABLE = -1;

    private static LoginListener listener;

    private AccountService() {
    }

    public static Account getAccount(Context context) {
        return null;
    }

    public static void setListener(Context context, LoginListener loginListener) {
        listener = loginListener;
    }

    public static LoginListener getListener() {
        return listener;
    }

    public static void signIn(Context context, RequestCallback<String> callback) {
        callback.onStart();
        callback.onError(ERROR_UNAVAILABLE, "account service unavailable");
        callback.onFinish();
    }
}
