package com.bramerel.edit.free.vip.contract;

import com.common.library.ui.loading.ActivityHook;
import com.filter.camera.lite.utils.VipOrder;

/** Asks the VIP service to refund an order; the answer goes to the attached IVipRefundView. */
public interface IVipRefundPresenter extends ActivityHook {
    void requestRefund(VipOrder order, String refundReason, String refundNo, String payAccount, int refundType, String remark);
}
