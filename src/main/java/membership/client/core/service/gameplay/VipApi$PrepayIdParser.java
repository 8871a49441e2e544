/*
 * Turns a purchase response into its prepay id through VipApi.parsePrepayId; the result is null
 * when the response is not a JSONObject or verification fails.
 */
package membership.client.core.service.gameplay;

public final class VipApi$PrepayIdParser extends kotlin.jvm.internal.Lambda<String>
        implements kotlin.jvm.functions.Function1<Object, String> {
    public static final VipApi$PrepayIdParser INSTANCE = new VipApi$PrepayIdParser();

    @Override
    public final String invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        return VipApi.INSTANCE.parsePrepayId(res);
    }

    public VipApi$PrepayIdParser() {
        super(1);
    }
}
