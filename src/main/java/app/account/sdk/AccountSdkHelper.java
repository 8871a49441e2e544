package app.account.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import base.lib.common.ui.MessageHelper;
import base.lib.common.util.watch.Watcher;

import cn.sybetro.account.login.PhoneLoginActivity;

import core.account.sdk.client.AccountSdk;
import core.account.sdk.client.callback.AppInfoProvider;
import jalrito.oflfjased.deassof.deassof.sssiswod.ResultCallback;
import jalrito.oflfjased.deassof.sssiswod.WxAppRegistry;
import jalrito.wslo.deassof.Api;

import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public final class AccountSdkHelper {

    public static final ResultCallback resultCallback = new ResultCallback() {

        @Override
        public void onResult(Context context, int code, String msg) {
            switch (code) {
                case -4116:
                    MessageHelper.showMessage(context, msg);
                    break;
                case -4115:
                case -4114:
                case -4113:
                    MessageHelper.showMessage(context, msg);
                    break;
                case 40005:
                case 40012:
                case 40602:
                case 40603:
                    PhoneLoginActivity.startActivity(context, Boolean.valueOf(AccountSdkHelper.INSTANCE.getPhoneLoginFlag()));
                    break;
                default:
                    break;
            }
        }
    };
    public static Context appContext;
    public static boolean phoneLoginFlag;

    public static final AccountSdkHelper INSTANCE = new AccountSdkHelper();

    public static final AppInfoProvider appInfoProvider = new AppInfoProvider() {

        @Override
        public int getEnvironment() {
            return 1;
        }
        @Override
        public String getAppId() {
            return "";
        }
        @Override
        public Bundle getExtras() {
            return new Bundle();
        }
        @Override
        public int[] getLoginTypes() {
            return new int[]{

            };
        }

        @Override
        public String getExtraInfo() {
            return null;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public String getHost() {
            return "";
        }

        @Override
        public String getChannelId() {
            try {
                return Api.getChannelId2();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String getOptionalClientId() {
            try {
                return Api.getClientId();
            } catch (Exception e) {
                return null;
            }
        }
        @Override
        public String getClientId() {
            return Api.getClientId();
        }
    };


    public final void init(Context context, Watcher watcher) {
        appContext = context;
        loadSdk();
    }


    public final Context getContext() {
        return Objects.requireNonNull(appContext);
    }

    public final boolean getPhoneLoginFlag() {
        return phoneLoginFlag;
    }

    public final void setPhoneLoginFlag(boolean b) {
        phoneLoginFlag = b;
    }

    public final void loadSdk() {
        WxAppRegistry.register(appContext, "");
        try {
            AccountSdk.Builder builder = AccountSdk.newBuilder(appContext);
            builder.setAppInfo(appInfoProvider);
            builder.setResultCallback(resultCallback);
            builder.setDebug(true);
            builder.setEventListener(new AccountSdkHelper$EventHandler());
            builder.setListener(new AccountSdkHelper$LoginHandler());
            builder.init();
        } catch (Exception e) {
            // 初始化失败时忽略
        }
    }

}
