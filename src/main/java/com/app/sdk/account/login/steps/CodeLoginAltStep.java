package com.app.sdk.account.login.steps;

import android.os.Bundle;

import com.app.sdk.account.login.BaseLoginStep;
import com.app.sdk.account.login.LoginHost;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import com.app.sdk.account.model.Account;
import com.app.sdk.http.callback.RequestCallback;

import lib.app.sdk.text.StringDecoder;

public class CodeLoginAltStep extends BaseLoginStep {
    // Touches the string decoder when the class is loaded
    static {
        StringDecoder.decode("");
    }

    public CodeLoginAltStep(LoginHost host, int requset) {
        super(host, requset);
    }

    @Override
    public void start(final LoginListener listener) {
    }

    @Override
    public void restore(Bundle savedInstanceState, final LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(mRequestCode);
        }
        // 如果传入为null，直接执行准备完成
        if (savedInstanceState == null && listener != null) {
            listener.onPrepareFinish();
            return;
        }
        String customCode = savedInstanceState.getString(StringDecoder.decode(""));

        LoginLogic loginLogic = new LoginLogic(mHost.getContext());
        loginLogic.requestByType(customCode, 12, new RequestCallback<Account>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onPreLogin(mRequestCode);
                }
            }

            @Override
            public void onSuccess(Account response) {
                // 将用户写入本地
                response.save(mHost.getContext(), true);
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(response);
                }

            }

            @Override
            public void onFailure(int statusCode, String exception) {
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginFailed(-101, exception);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }
}
