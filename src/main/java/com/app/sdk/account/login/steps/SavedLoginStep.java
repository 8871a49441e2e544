package com.app.sdk.account.login.steps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.sdk.account.login.BaseLoginStep;
import com.app.sdk.account.login.LoginHost;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import com.app.sdk.account.model.Account;
import com.app.sdk.account.store.AccountStore;
import com.app.sdk.http.callback.RequestCallback;

import lib.app.sdk.text.StringDecoder;

/**
 * 已经登陆过的用户自动登录逻辑
 */
public class SavedLoginStep extends BaseLoginStep {

    public Account mAccount;

    // Touches the string decoder when the class is loaded
    static {
        StringDecoder.decode("");
    }

    public SavedLoginStep(LoginHost host, int requset) {
        super(host, requset);
    }

    public Bundle mSavedInstanceState;

    @Override
    public void start(final LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(mRequestCode);
        }
        // 如果传入为null，直接执行准备完成
        if (mSavedInstanceState == null && listener != null) {
            listener.onPrepareFinish();
            return;
        }
        String userName = mSavedInstanceState.getString(StringDecoder.decode(""));
        String password = mSavedInstanceState.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(userName)) {
            loginByCredentials(userName, password, listener);
            return;
        }
        String accountKey = mSavedInstanceState.getString(StringDecoder.decode(""));
        boolean isFromSns = mSavedInstanceState.getBoolean(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(accountKey)) {
            loginWithFlags(accountKey, isFromSns, listener);
        }
    }

    /**
     * 通过用户名密码的形式来登录自动登录逻辑
     */
    public final void loginByCredentials(String username, String password, final LoginListener listener) {
        LoginLogic loginLogic = new LoginLogic(mHost.getContext());
        RequestCallback<Account> requestCallback = new RequestCallback<Account>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onPreLogin(mRequestCode);
                }
            }

            @Override
            public void onSuccess(Account response) {
                mAccount = response;
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String exception) {
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginFailed(statusCode, exception);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        loginLogic.requestWithParams(username, mRequestCode, StringDecoder.decode(""), password, requestCallback);
    }

    /**
     * 保存过开关状态登录逻辑
     */
    public final void loginWithFlags(String accountKey, boolean isFromSns,
            final LoginListener listener) {
        LoginLogic loginLogic = new LoginLogic(mHost.getContext());

        RequestCallback<Account> requestCallback = new RequestCallback<Account>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onPreLogin(mRequestCode);
                }
            }

            @Override
            public void onSuccess(Account response) {
                if (!isFromSns) {
                    // 将用户写入本地
                    response.save(mHost.getContext(), true);
                }
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(response);
                }

            }

            @Override
            public void onFailure(int statusCode, String exception) {
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginFailed(statusCode, exception);
                }

            }

            @Override
            public void onFinish() {
            }
        };
        loginLogic.requestWithFlags(accountKey, isFromSns, mRequestCode, StringDecoder.decode(""), requestCallback);
    }

    /**
     * 通过传入保存好的账户来重新登录的逻辑
     */
    @Override
    public void login(String accountKey, LoginListener listener) {
        loginWithOptionalSave(accountKey, false, listener);
    }

    public void loginWithOptionalSave(String accountKey, boolean isFromSns,
            final LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(mRequestCode);
        }
        if (mAccount == null) {
            mAccount = AccountStore.getDefaultAccount(mHost.getContext());
        }
        LoginLogic loginLogic = new LoginLogic(mHost.getContext());

        RequestCallback<Account> requestCallback = new RequestCallback<Account>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onPreLogin(mRequestCode);
                }
            }

            @Override
            public void onSuccess(Account response) {
                if (!isFromSns) {
                    // 将用户写入本地
                    response.save(mHost.getContext(), true);
                }
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(response);
                }

            }

            @Override
            public void onFailure(int statusCode, String exception) {
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginFailed(statusCode, exception);
                }

            }

            @Override
            public void onFinish() {
            }
        };
        loginLogic.requestWithAccount(mAccount, accountKey, isFromSns, mRequestCode,
                requestCallback);
    }

    @Override
    public void restore(Bundle savedInstanceState, LoginListener listener) {
        mSavedInstanceState = savedInstanceState;
        super.restore(savedInstanceState, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
