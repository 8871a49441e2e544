package soldenor.idaeo.deassof.wsjsd.ddfodiwow.ojoldffol;

import android.app.Activity;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;

import app.common.base.util.gameplay.VipStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The VIP rights of the buy page: purchases and the VIP state the page asks for.
 * Stand-in for the VIP billing backend (no billing service is reachable from this build): a purchase
 * answers unpaid, so it never grants VIP and the completion callback is not run. The VIP state the
 * page reads is the app's own (VipStatus).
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
        IAPResult result = IAPResult.fail("unpaid");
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
