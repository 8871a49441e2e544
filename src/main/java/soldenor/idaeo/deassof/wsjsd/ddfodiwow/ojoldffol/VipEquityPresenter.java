package soldenor.idaeo.deassof.wsjsd.ddfodiwow.ojoldffol;

import android.app.Activity;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import com.filter.camera.lite.utils.VipGoods;
import com.filter.camera.lite.utils.VipGoodsGroup;

import app.business.wechat.WechatPayRequest;
import app.business.wechat.WechatShareSdk;
import app.common.base.util.gameplay.VipStatus;
import bolts.Task;
import jalrito.oflfjased.deassof.sssiswod.WxAppRegistry;
import membership.client.core.service.gameplay.VipApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The VIP rights of the buy page: purchases and the VIP state the page asks for. A purchase asks the
 * membership service for an order (VipApi.buyGoods, the page's pay type as channel) and sends its
 * prepay id to WeChat Pay; an order that fails, or a payment WeChat could not take, is reported with
 * its error. The VIP state the page reads is the app's own (VipStatus).
 */
public final class VipEquityPresenter implements ActivityHook {

    /** Told of each purchase result, with the goods id it was for. */
    public interface PurchaseListener {
        void onPurchaseResult(IAPResult result, String extra);
    }

    private Function0<Unit> completeCallback;
    private IAPCommonApi.IAPCallback rightsCallback;
    private PurchaseListener purchaseListener;

    public void setCompleteCallback(Function0<Unit> completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setRightsCallback(IAPCommonApi.IAPCallback rightsCallback) {
        this.rightsCallback = rightsCallback;
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public void buy(Activity activity, int type, String goodsId, IAPCommonApi.IAPCallback callback) {
        int version = 0;
        for (VipGoodsGroup group : VipApi.INSTANCE.getGoodsGroups()) {
            for (VipGoods goods : group.getGoods()) {
                if (goods.getGoodsId().equals(goodsId)) version = group.getEquityVersion();
            }
        }
        int equityVersion = version;
        Task.callInBackground(() -> VipApi.INSTANCE.buyGoods(goodsId, String.valueOf(type), false, "", equityVersion))
                .continueWith(order -> {
                    if (order.isFaulted()) {
                        report(IAPResult.fail(order.getError().getMessage()), goodsId, callback);
                        return null;
                    }
                    WechatPayRequest pay = new WechatPayRequest(WxAppRegistry.appId, null, activity.getPackageName(),
                            order.getResult(), "Sign=WXPay", null, String.valueOf(System.currentTimeMillis() / 1000),
                            null, null, goodsId);
                    WechatShareSdk.INSTANCE.shareWebPage(activity, pay, new WechatShareSdk.ShareMessageCallback() {
                        @Override
                        public void onShareSuccess() {
                            report(IAPResult.success(), goodsId, callback);
                        }

                        @Override
                        public void onShareFailed(Throwable error) {
                            report(IAPResult.fail(error.getMessage()), goodsId, callback);
                        }

                        @Override
                        public void onShareCancelled() {
                            report(IAPResult.fail("cancelled"), goodsId, callback);
                        }
                    });
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    private void report(IAPResult result, String goodsId, IAPCommonApi.IAPCallback callback) {
        callback.onResult(result);
        if (purchaseListener != null) {
            purchaseListener.onPurchaseResult(result, goodsId);
        }
        if (result.isSuccess() && completeCallback != null) {
            completeCallback.invoke();
        }
    }

    public void checkRights(boolean refresh, IAPCommonApi.IAPCallback callback) {
        callback.onResult(VipStatus.Companion.isVip() ? IAPResult.success() : IAPResult.fail("not vip"));
    }

    public void checkPendingRights() {
        if (rightsCallback != null) {
            checkRights(false, rightsCallback);
        }
    }

    @Override
    public void attach(Host host) {
    }

    @Override
    public void detach(Host host) {
    }

    @Override
    public void release() {
        purchaseListener = null;
        rightsCallback = null;
        completeCallback = null;
    }
}
