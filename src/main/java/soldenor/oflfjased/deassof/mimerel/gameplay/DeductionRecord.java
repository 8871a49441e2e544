/*
 * Holds one immutable deduction entry with value-based equality, hashing and a text form: three
 * time values, a sign status, a timestamp and a non-null signature. Every field is public and
 * final, so the constructor sets each one once. Because equals and hashCode read the same six
 * fields, instances can serve as hash keys.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import kotlin.jvm.internal.Intrinsics;

public final class DeductionRecord {
    public final long deductTime;
    public final long startDeductTime;
    public final long endDeductTime;
    public final int signStatus;
    public final long timestamp;
    public final String signature;

    public DeductionRecord(long deductTime, long startDeductTime, long endDeductTime, int signStatus, long timestamp, String signature) {
        // Rejects a null signature before any field is assigned, which is what lets hashCode call
        // signature.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.deductTime = deductTime;
        this.startDeductTime = startDeductTime;
        this.endDeductTime = endDeductTime;
        this.signStatus = signStatus;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final long getDeductTime() {
        return this.deductTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeductionRecord)) {
            return false;
        }
        DeductionRecord deductionRecord = (DeductionRecord) obj;
        if (this.deductTime != deductionRecord.deductTime) {
            return false;
        }
        if (this.startDeductTime != deductionRecord.startDeductTime) {
            return false;
        }
        if (this.endDeductTime != deductionRecord.endDeductTime) {
            return false;
        }
        if (this.signStatus != deductionRecord.signStatus) {
            return false;
        }
        if (this.timestamp != deductionRecord.timestamp) {
            return false;
        }
        return Intrinsics.areEqual(this.signature, deductionRecord.signature);
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order with multiplier 31, reducing the longs through
        // Long.hashCode. For example, deductTime 1, every other number 0 and signature "a" gives
        // 31^5 + 97 = 28629248.
        return (((((((((Long.hashCode(this.deductTime) * 31) + Long.hashCode(this.startDeductTime)) * 31) + Long.hashCode(this.endDeductTime)) * 31) + this.signStatus) * 31) + Long.hashCode(this.timestamp)) * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
        return "TryCyclePayDate(deductTime=" + this.deductTime + ", startDeductTime=" + this.startDeductTime + ", endDeductTime=" + this.endDeductTime + ", signStatus=" + this.signStatus + ", timestamp=" + this.timestamp + ", signature=" + this.signature + ")";
    }
}
