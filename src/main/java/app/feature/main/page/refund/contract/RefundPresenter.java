package app.feature.main.page.refund.contract;

import com.filter.camera.lite.utils.VipOrder;

import app.common.base.ui.BaseActivity;

/** The VIP order page's presenter: pages through the orders and asks for refunds. */
public interface RefundPresenter extends BaseActivity.Presenter {
    /** Loads the next page of orders. */
    void onStart();

    /** Stops loading and starts over from the first page. */
    void onStop();

    void requestRefund(VipOrder order, String userName, String phone, String appName, int reason, String suggest);
}
