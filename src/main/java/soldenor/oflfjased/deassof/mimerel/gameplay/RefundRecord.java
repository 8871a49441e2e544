/*
 * Immutable refund record holding order id, result, timestamp and signature. Equality covers all
 * four fields, and toString gives a readable Refund(...) string.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import java.util.Objects;

public final class RefundRecord {
    public final boolean refundResult;
    public final String orderId;
    public final long timestamp;
    public final String signature;

    public RefundRecord(final String orderId, final boolean refundResult, final long timestamp, final String signature) {
        this.orderId = orderId;
        this.refundResult = refundResult;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final boolean isRefundResult() {
        return refundResult;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefundRecord)) {
            return false;
        }
        RefundRecord refundRecord = (RefundRecord) other;
        // Objects.equals lets the string comparisons accept null fields.
        return Objects.equals(orderId, refundRecord.orderId) && refundResult == refundRecord.refundResult && timestamp == refundRecord.timestamp && Objects.equals(signature, refundRecord.signature);
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31 in the same order as equals, so equal
        // records hash alike. orderId and signature must be non-null here because both are
        // dereferenced.
        int hashCode = orderId.hashCode() * 31;
        int i = refundResult ? 1 : 0;
        return ((((hashCode + i) * 31) + Long.hashCode(timestamp)) * 31) + signature.hashCode();
    }

    @Override
    public String toString() {
        return "Refund(orderId=" + orderId + ", refundResult=" + refundResult + ", timestamp=" + timestamp + ", signature=" + signature + ")";
    }
}
