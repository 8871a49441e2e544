/*
 * Writes one order-list page request into a JSON object for fetchOrderList. equityId, timestamp,
 * signature, appId, userId, page and pageSize are all captured at construction, so the body
 * carries exactly the values the signature was computed over.
 */
package membership.client.core.service.gameplay;

import org.json.JSONObject;

public final class VipApi$OrderListInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String equityId;
    public final long timestamp;
    public final String signature;
    public final String appId;
    public final String userId;
    public final int page;
    public final int pageSize;

    public final void fill(JSONObject root) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "it");
            root.put("equityId", this.equityId);
            root.put("timestamp", this.timestamp);
            root.put("signature", this.signature);
            root.put("appId", this.appId);
            root.put("userId", this.userId);
            root.put("page", this.page);
            root.put("pageSize", this.pageSize);
            // equityName is read from remote config through getTitle each time fill runs and is
            // not in the signed set, so changing the config title changes the body without
            // changing the signature.
            root.put("equityName", VipApi.INSTANCE.getTitle());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        this.fill((JSONObject) o);
        return kotlin.Unit.INSTANCE;
    }

    public VipApi$OrderListInit(String equityId, long timestamp, String signature, String appId, String userId, int page, int pageSize) {
        super(1);
        this.equityId = equityId;
        this.timestamp = timestamp;
        this.signature = signature;
        this.appId = appId;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
