package com.common.lib.util.api;

import com.filter.camera.lite.utils.VipOrder;

import membership.client.core.service.gameplay.VipApi;

/** The VIP requests the refund presenter makes, through the membership client (VipApi). */
public final class VipRepository {
    public static final VipRepository INSTANCE = new VipRepository();

    private VipRepository() {
    }

    /** Posts the refund request; blocking, so call it off the main thread. Throws when the request fails. */
    public RefundResult requestRefund(VipOrder order, String userName, String phone, String appName, int reason, String suggest) {
        return new RefundResult(VipApi.INSTANCE.requestRefund(order, userName, phone, appName, reason, suggest));
    }
}
