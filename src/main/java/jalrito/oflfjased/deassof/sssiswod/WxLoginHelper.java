package jalrito.oflfjased.deassof.sssiswod;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import account.core.http.base.RequestCallback;
import app.account.core.sdk.exception.ErrorCodeException;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import account.core.login.request.LoginRequest;
import app.account.core.sdk.model.Tag;

import common.text.StringCodec;

/**
 * 微信登陆帮助类
 */
public class WxLoginHelper {

    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals(StringCodec.decode(""))) {
                    String code = intent.getStringExtra(StringCodec.decode(""));
                    if (!TextUtils.isEmpty(code)) {
                        long duration = System.currentTimeMillis() - startTime;
                        // 1024：授权码交给登录处理器；1025：直接请求登录
                        if (loginType == 1024) {
                            submitAuthCode(code);
                        } else if (loginType == 1025) {
                            requestLogin(code);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoginFailed(-100, StringCodec.decode(""));
                        }

                        if (loginListener != null) {
                            loginListener.onError(-100, StringCodec.decode(""));
                        }
                    }
                }
            }
        }
    };


    public long startTime = 0;

    public IWXAPI api;

    public Activity activity;

    public boolean registered;

    public LoginListener listener;

    public RequestCallback<Tag> loginListener;

    public int loginType;

    public LoginHandler loginHandler;

    public WxLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void startLogin(LoginListener listener) {
        this.listener = listener;
        this.loginType = 1024;
        registerAndSendAuth();
    }

    public final void registerAndSendAuth() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(StringCodec.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(resultReceiver, filter);
            }
            registered = true;
        }

        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, WxAppRegistry.appId, false);
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringCodec.decode("");
        req.state = StringCodec.decode("");
        api.sendReq(req);
    }


    public void unregisterResultReceiver() {
        if (registered) {
            try {
                activity.unregisterReceiver(resultReceiver);
            } catch (Exception e) {
            }
        }
    }


    public final void submitAuthCode(String code) {
        try {
            loginHandler = LoginHandler.Factory.create(activity, 9);
            Bundle data = new Bundle();
            data.putString(StringCodec.decode(""), code);
            loginHandler.restore(data, listener);
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLoginFailed(-100, e.getMessage());
            }
        }
    }


    public final void requestLogin(String code) {
        LoginRequest helper = new LoginRequest(activity);
        helper.login(9, null, code, null, null, null, null, loginListener);
    }
}
