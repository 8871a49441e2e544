/*
 * Parses the VIP-status response through VipApi.parseVipStatusResult. When the signature verifies,
 * that method also stores has and endTime in shared preferences; a null result means the response
 * was not a JSONObject or verification failed.
 */
package membership.client.core.service.gameplay;

import soldenor.oflfjased.deassof.mimerel.gameplay.RightsAndInterests;

public final class VipApi$VipStatusParser extends kotlin.jvm.internal.Lambda<RightsAndInterests>
        implements kotlin.jvm.functions.Function1<Object, RightsAndInterests> {
    public static final VipApi$VipStatusParser INSTANCE = new VipApi$VipStatusParser();

    @Override
    public final RightsAndInterests invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        return VipApi.INSTANCE.parseVipStatusResult(res);
    }

    public VipApi$VipStatusParser() {
        super(1);
    }
}
