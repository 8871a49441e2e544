/*
 * Stateless parser for the cycle pay-date response: it rejects a null response, then delegates to
 * VipApi.parseDeductionRecord, which yields null unless the response is a JSONObject.
 */
package membership.client.core.service.gameplay;

import soldenor.oflfjased.deassof.mimerel.gameplay.DeductionRecord;

public final class VipApi$CyclePayDateParser extends kotlin.jvm.internal.Lambda<DeductionRecord>
        implements kotlin.jvm.functions.Function1<Object, DeductionRecord> {
    public static final VipApi$CyclePayDateParser INSTANCE = new VipApi$CyclePayDateParser();

    @Override
    public final DeductionRecord invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        return VipApi.INSTANCE.parseDeductionRecord(res);
    }

    public VipApi$CyclePayDateParser() {
        super(1);
    }
}
