package com.app.sdk.account.login.steps;

import android.content.Context;

import com.app.sdk.account.model.Account;
import com.app.sdk.http.callback.RequestCallback;

import account.core.login.request.LoginRequest;
import jalrito.oflfjased.deassof.wsjsd.JsonResponseParser;

/**
 * The account server's sign-in requests: each is posted through the account SDK's HTTP client
 * (LoginRequest.send), and the account the server answers goes to the callback.
 */
public class LoginLogic {
    public final Context context;

    public LoginLogic(Context context) {
        this.context = context;
    }

    public void requestByKey(String accountKey, String extra, RequestCallback<Account> callback) {
        send(callback, "accountKey", accountKey, "extra", extra);
    }

    public void requestByType(String token, int type, RequestCallback<Account> callback) {
        send(callback, "token", token, "type", String.valueOf(type));
    }

    public void requestByToken(String token, String extra, RequestCallback<Account> callback) {
        send(callback, "token", token, "extra", extra);
    }

    public void requestWithParams(String username, int requestCode, String extra, String password, RequestCallback<Account> callback) {
        send(callback, "account", username, "type", String.valueOf(requestCode), "extra", extra, "password", password);
    }

    public void requestWithFlags(String accountKey, boolean isFromSns, int requestCode, String extra, RequestCallback<Account> callback) {
        send(callback, "accountKey", accountKey, "fromSns", String.valueOf(isFromSns), "type", String.valueOf(requestCode), "extra", extra);
    }

    public void requestWithAccount(Account account, String accountKey, boolean isFromSns, int requestCode, RequestCallback<Account> callback) {
        send(callback, "supaNo", account == null ? null : account.supaNo, "accountKey", accountKey,
                "fromSns", String.valueOf(isFromSns), "type", String.valueOf(requestCode));
    }

    private void send(RequestCallback<Account> callback, String... fields) {
        LoginRequest.send(context, new account.core.http.base.RequestCallback<Account>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Account result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, new JsonResponseParser<Account>(context) {
            @Override
            public Account parseBody(String body) {
                Account account = new Account();
                account.supaNo = json.optString("supaNo");
                account.nickname = json.optString("nickname");
                return account;
            }
        }, fields);
    }
}
