package com.bramerel.edit.free.vip.contract;

import com.filter.camera.lite.utils.VipOrder;

import java.util.List;

/** What the order-list loader reports: a page of orders, or (loadOrderList) that the load failed. */
public interface VipOrderView {
    void onOrders(boolean isLoadMore, boolean isEnd, List<VipOrder> orders);

    void loadOrderList(boolean isLoadMore);
}
