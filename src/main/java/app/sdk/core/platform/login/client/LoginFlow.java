package app.sdk.core.platform.login.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.core.sdk.exception.ErrorCodeException;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import app.sdk.core.platform.login.LoginService;
import app.util.common.net.NetworkUtils;
import lib.auth.client.AuthClient;
import lib.auth.client.AuthError;
import lib.auth.client.AuthListener;
import lib.auth.client.BaseAuthListener;
import lib.auth.connect.common.AuthConstants;
import lib.core.base.text.StringDecoder;

/**
 * Login through a third-party auth SDK: takes the token the SDK returns
 * and hands it to the login service.
 */
public class LoginFlow {
    public LoginService loginService;

    static {
        StringDecoder.decode("");
    }
    public boolean sdkAvailable = false;
    public Activity activity;
    public static AuthClient sdkManager;
    public LoginListener listener;
    public AuthListener callback = new JsonCallback() {
        @Override
        public void onJsonReceived(JSONObject json) {
            super.onJsonReceived(json);
            try {
                String authCode = json.getString(StringDecoder.decode(""));
                onTokenReceived(LoginFlow.this, authCode);
            } catch (JSONException e) {
                e.printStackTrace();
                if (getListener(LoginFlow.this) != null) {
                    getListener(LoginFlow.this).onLoginFailed(-1, StringDecoder.decode(""));
                }
            }
        }
    };

    public LoginFlow(Activity act, String appId, String authority) {
        this.activity = act;
        this.initSdk(appId, authority);
    }

    public static void onTokenReceived(LoginFlow instance, String token) {
        instance.loginWithToken(token);
    }

    public static LoginListener getListener(LoginFlow instance) {
        return instance.listener;
    }

    /**
     * Starts the SDK login, or reports a failure when the SDK cannot be used.
     */
    public final void loginWithSdk() {
        AuthClient.setAuthorized(true);
        HashMap<String, Object> podcastData = new HashMap<String, Object>();
        podcastData.put(AuthConstants.KEY_SCOPE, StringDecoder.decode(""));
        podcastData.put(AuthConstants.KEY_QR_CODE, Boolean.FALSE);
        podcastData.put(AuthConstants.KEY_SHOW_DOWNLOAD, Boolean.FALSE);
        if (sdkManager.isSupported(this.activity)) {
            sdkManager.login(this.activity, this.callback, podcastData);
        } else {
            this.listener.onLoginFailed(-3, StringDecoder.decode(""));
        }
    }

    /**
     * Entry point: verify connectivity and SDK availability before starting login.
     */
    public void startLogin(LoginListener Listener) {
        this.listener = Listener;
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (this.sdkAvailable) {
                this.loginWithSdk();
            } else {
                Listener.onLoginFailed(-1, StringDecoder.decode(""));
            }
        } else {
            Listener.onLoginFailed(-2, StringDecoder.decode(""));
        }
    }

    public final void loginWithToken(String authCode) {
        try {
            this.loginService = LoginService.Factory.createWithProvider(this.activity, 15);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), authCode);
            this.loginService.restore(bundle, this.listener);
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onLoginFailed(-1, e.getMessage());
            }
        }
    }

    public final void initSdk(String appId, String authority) {
        sdkManager = AuthClient.createInstance(appId, this.activity, authority);
        if (sdkManager == null) {
            this.sdkAvailable = false;
        } else {
            this.sdkAvailable = true;
        }
    }

    /**
     * Forward SDK activity result to the SDK manager for callback dispatch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthClient.handleResult(data, this.callback);
    }

    public class JsonCallback extends BaseAuthListener {
        @Override
        public void onComplete(Object result) {
            if (result == null) {
                if (LoginFlow.this.getListener(LoginFlow.this) != null) {
                    LoginFlow.this.getListener(LoginFlow.this).onLoginFailed(-1, StringDecoder.decode(""));
                }
                return;
            }
            JSONObject json = (JSONObject) result;
            if (json.length() == 0) {
                if (LoginFlow.this.getListener(LoginFlow.this) != null) {
                    LoginFlow.this.getListener(LoginFlow.this).onLoginFailed(-1, StringDecoder.decode(""));
                }
                return;
            }
            this.onJsonReceived(json);
        }

        @Override
        public void onError(AuthError error) {
            LoginFlow.this.getListener(LoginFlow.this).onLoginFailed(-1, StringDecoder.decode(""));
        }

        @Override
        public void onCancel() {
        }

        public void onJsonReceived(JSONObject json) {
        }
    }
}
