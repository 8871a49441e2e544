package app.business.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends the buy page's WeChat Pay order through the WeChat open SDK. WeChat answers a sent order
 * through its own pay entry screen, which this app has none of; so the callback hears of orders
 * that the SDK could not send (no WeChat app, or the order refused).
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
        IWXAPI api = WXAPIFactory.createWXAPI(activity, request.appId, false);
        PayReq pay = new PayReq();
        pay.appId = request.appId;
        pay.partnerId = request.partnerId;
        pay.prepayId = request.prepayId;
        pay.packageValue = request.packageValue;
        pay.nonceStr = request.nonceStr;
        pay.timeStamp = request.timeStamp;
        pay.sign = request.sign;
        pay.signType = request.signType;
        pay.extData = request.orderId;
        if (!api.sendReq(pay)) {
            callback.onShareFailed(new IllegalStateException("WeChat Pay order not sent"));
        }
    }
}
