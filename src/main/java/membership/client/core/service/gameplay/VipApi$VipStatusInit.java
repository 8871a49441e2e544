/*
 * Writes the VIP-status request body for queryVipStatus: the signed timestamp and signature, the
 * appId, and the equity name. Only appId and timestamp are in the signed set; equityName comes
 * from remote config through getTitle each time fill runs.
 */
package membership.client.core.service.gameplay;

import org.json.JSONObject;

public final class VipApi$VipStatusInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Must be the same value that was signed, which is why queryVipStatus passes its timestamp in
     * rather than this class reading the clock.
     */
    public final long timestamp;
    public final String signature;
    public final String appId;

    public final void fill(JSONObject root) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "it");
            root.put("timestamp", this.timestamp);
            root.put("signature", this.signature);
            root.put("appId", this.appId);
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

    public VipApi$VipStatusInit(long timestamp, String signature, String appId) {
        super(1);
        this.timestamp = timestamp;
        this.signature = signature;
        this.appId = appId;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
