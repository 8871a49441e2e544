/*
 * Carries one refund request and writes it into a JSON object for requestRefund. timestamp,
 * signature and appId arrive already signed from the caller. The channel and order ids are read
 * from the VipOrder only when fill runs. userName, phone, appName, refundReason and the suggestion
 * text are copied as given.
 */
package membership.client.core.service.gameplay;

import com.filter.camera.lite.utils.VipOrder;

import org.json.JSONObject;

public final class VipApi$RefundRequestInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final long timestamp;
    public final String signature;
    public final String appId;
    /**
     * Must be non-null when fill runs, because its getters are called there; requestRefund checks
     * this before constructing.
     */
    public final VipOrder order;
    public final String userName;
    public final String phone;
    public final String appName;
    public final int refundReason;
    public final String suggest;

    public final void fill(JSONObject root) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "it");
            root.put("timestamp", this.timestamp);
            root.put("signature", this.signature);
            root.put("appId", this.appId);
            // The order's channel id is sent under payChannelId, not channelId.
            root.put("payChannelId", this.order.getChannelId());
            root.put("orderId", this.order.getOrderId());
            root.put("userName", this.userName);
            root.put("phone", this.phone);
            root.put("appName", this.appName);
            root.put("refundReason", this.refundReason);
            // refundType is always 6 whatever the constructor receives; per call only refundReason
            // varies.
            root.put("refundType", 6);
            root.put("suggestOrComplaints", this.suggest);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        this.fill((JSONObject) o);
        return kotlin.Unit.INSTANCE;
    }

    public VipApi$RefundRequestInit(final long timestamp, final String signature, final String appId, final VipOrder order, final String userName, final String phone, final String appName, final int refundReason, final String suggest) {
        super(1);
        this.timestamp = timestamp;
        this.signature = signature;
        this.appId = appId;
        this.order = order;
        this.userName = userName;
        this.phone = phone;
        this.appName = appName;
        this.refundReason = refundReason;
        this.suggest = suggest;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
