/*
 * Writes the signature, a fresh timestamp, appId, userId and a device-info object into the request
 * JSON for fetchCyclePayDate. The timestamp is read when fill runs and is not in the signed set;
 * the signature covers only the device-info map.
 */
package membership.client.core.service.gameplay;

import org.json.JSONObject;

public final class VipApi$CyclePayDateInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String signature;
    public final String appId;
    public final String userId;
    public final JSONObject baseInfo;

    public final void fill(JSONObject root) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "it");
            root.put("signature", this.signature);
            root.put("timestamp", System.currentTimeMillis());
            root.put("appId", this.appId);
            root.put("userId", this.userId);
            // The device map goes out under the snake_case key base_info, unlike the camelCase
            // keys around it.
            root.put("base_info", this.baseInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        this.fill((JSONObject) o);
        return kotlin.Unit.INSTANCE;
    }

    public VipApi$CyclePayDateInit(String signature, String appId, String userId, JSONObject baseInfo) {
        super(1);
        this.signature = signature;
        this.appId = appId;
        this.userId = userId;
        this.baseInfo = baseInfo;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
