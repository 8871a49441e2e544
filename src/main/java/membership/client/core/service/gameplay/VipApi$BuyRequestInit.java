/*
 * Holds the fields of one purchase request and writes them into a JSON object when invoked;
 * buyGoods builds it with an already computed signature and passes it to
 * HttpClient.postJsonChecked together with PrepayIdParser. The fixed keys are written first and
 * then each params entry, so any params key that matches a fixed key replaces that key's value in
 * the body.
 */
package membership.client.core.service.gameplay;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class VipApi$BuyRequestInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String appId;

    public final String signature;

    public final String userId;

    public final String channelId;

    public final String goodsId;

    public final JSONObject baseParam;

    public final int equityVersion;

    /**
     * In buyGoods this map holds the signed appId, userId, channelId, goodsId and timestamp, and
     * cycleGoodsId when it was added. Because it is copied last, the body's timestamp ends up as
     * the signed string instead of the currentTimeMillis long written above.
     */
    public final Map<String, String> params;

    public final void fill(JSONObject root) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "it");
            root.put("appId", this.appId);
            root.put("signature", this.signature);
            root.put("userId", this.userId);
            root.put("channelId", this.channelId);
            root.put("goodsId", this.goodsId);
            root.put("timestamp", System.currentTimeMillis());
            root.put("baseParam", this.baseParam);
            root.put("equityVersion", this.equityVersion);
            Iterator<Map.Entry<String, String>> iterator = this.params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                root.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        this.fill((JSONObject) o);
        return kotlin.Unit.INSTANCE;
    }

    public VipApi$BuyRequestInit(String appId, String signature, String userId, String channelId, String goodsId,
            JSONObject baseParam, int equityVersion, Map<String, String> params) {
        super(1);
        this.appId = appId;
        this.signature = signature;
        this.userId = userId;
        this.channelId = channelId;
        this.goodsId = goodsId;
        this.baseParam = baseParam;
        this.equityVersion = equityVersion;
        this.params = params;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
