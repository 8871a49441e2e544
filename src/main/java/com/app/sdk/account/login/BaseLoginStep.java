package com.app.sdk.account.login;

import android.content.Intent;
import android.os.Bundle;

import jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;

/**
 * A login step of the account SDK: started through the {@link LoginHandler} calls, it reports to
 * the listener.
 */
public abstract class BaseLoginStep implements LoginHandler {
    public LoginHost mHost;
    public int mRequestCode;

    public BaseLoginStep(LoginHost host, int requestCode) {
        this.mHost = host;
        this.mRequestCode = requestCode;
    }

    public abstract void start(LoginListener listener);

    @Override
    public void startLogin(LoginListener listener) {
        start(listener);
    }

    @Override
    public void login(String accountKey, LoginListener listener) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void restore(Bundle savedInstanceState, LoginListener listener) {
        start(listener);
    }
}
