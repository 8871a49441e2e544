/*
 * Stateless parser for the refund response: it rejects null, then delegates to VipApi.parseRefund.
 * That method builds a RefundRecord from orderId, refundResult, timestamp and signature, or
 * returns null for a non-JSONObject response.
 */
package membership.client.core.service.gameplay;

import soldenor.oflfjased.deassof.mimerel.gameplay.RefundRecord;

public final class VipApi$RefundResultParser extends kotlin.jvm.internal.Lambda<RefundRecord>
        implements kotlin.jvm.functions.Function1<Object, RefundRecord> {
    public static final VipApi$RefundResultParser INSTANCE = new VipApi$RefundResultParser();

    @Override
    public final RefundRecord invoke(Object res) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res, "it");
        return VipApi.INSTANCE.parseRefund(res);
    }

    public VipApi$RefundResultParser() {
        super(1);
    }
}
