package com.filter.camera.lite.utils;

/**
 * One VIP purchase order as the order list API returns it.
 */
public final class VipOrder {
    private final String userId;
    private final String orderId;
    private final int orderStatus;
    private final long payTime;
    private final long startTime;
    private final long endTime;
    private final String goodsName;
    private final String channelId;
    private final String price;

    public VipOrder(String userId, String orderId, int orderStatus, long payTime, long startTime, long endTime,
                    String goodsName, String channelId, String price) {
        this.userId = userId;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.payTime = payTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.goodsName = goodsName;
        this.channelId = channelId;
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPrice() {
        return price;
    }
}
