/*
 * Writes the fixed appId into a given JSON object; fetchGoodsList passes the shared stateless
 * INSTANCE to HttpClient.postJsonChecked when the goods cache is empty.
 */
package membership.client.core.service.gameplay;

import org.json.JSONObject;

public final class VipApi$AppIdInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final VipApi$AppIdInit INSTANCE = new VipApi$AppIdInit();

    public final void fill(JSONObject root) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "it");
            root.put("appId", "YOUR_APP_ID");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        this.fill((JSONObject) o);
        return kotlin.Unit.INSTANCE;
    }

    public VipApi$AppIdInit() {
        super(1);
    }

    /**
     * Throws its argument unchanged through an unchecked cast, so checked exceptions from put
     * escape without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
