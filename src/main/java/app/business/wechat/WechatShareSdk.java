package app.business.wechat;

import android.app.Activity;

/**
 * Stand-in for WeChat Pay billing (the buy page's pay action; no billing service is reachable from this
 * build): every payment answers unpaid, through the callback's failure.
 */
public final class WechatShareSdk {
    public static final WechatShareSdk INSTANCE = new WechatShareSdk();

    /** How a payment ended. */
    public interface ShareMessageCallback {
        void onShareSuccess();

        void onShareFailed(Throwable error);

        void onShareCancelled();
    }

    private WechatShareSdk() {
    }

    public void shareWebPage(Activity activity, WechatPayRequest request, ShareMessageCallback callback) {
        callback.onShareFailed(new IllegalStateException("unpaid"));
    }
}
