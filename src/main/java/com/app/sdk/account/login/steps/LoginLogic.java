package com.app.sdk.account.login.steps;

import android.content.Context;

import com.app.sdk.account.model.Account;
import com.app.sdk.http.callback.RequestCallback;

/**
 * Stand-in for the account server's sign-in requests (no account service is reachable from this
 * build): every request starts, fails with {@link #NOT_AVAILABLE} and finishes. It never signs in.
 */
public class LoginLogic {
    public static final int NOT_AVAILABLE = -4114;

    public final Context context;

    public LoginLogic(Context context) {
        this.context = context;
    }

    public void requestByKey(String accountKey, String extra, RequestCallback<Account> callback) {
        fail(callback);
    }

    public void requestByType(String token, int type, RequestCallback<Account> callback) {
        fail(callback);
    }

    public void requestByToken(String token, String extra, RequestCallback<Account> callback) {
        fail(callback);
    }

    public void requestWithParams(String username, int requestCode, String extra, String password, RequestCallback<Account> callback) {
        fail(callback);
    }

    public void requestWithFlags(String accountKey, boolean isFromSns, int requestCode, String extra, RequestCallback<Account> callback) {
        fail(callback);
    }

    public void requestWithAccount(Account account, String accountKey, boolean isFromSns, int requestCode, RequestCallback<Account> callback) {
        fail(callback);
    }

    private static void fail(RequestCallback<Account> callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onFailure(NOT_AVAILABLE, "sign-in not available");
        callback.onFinish();
    }
}
