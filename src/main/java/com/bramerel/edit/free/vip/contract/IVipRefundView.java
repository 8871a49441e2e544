package com.bramerel.edit.free.vip.contract;

import com.common.lib.ui.mvp.BaseView;

/** The screen that asked for a refund: told whether the refund was granted. */
public interface IVipRefundView extends BaseView {
    void onRefundResult(boolean success);
}
