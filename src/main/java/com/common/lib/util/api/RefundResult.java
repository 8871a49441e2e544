package com.common.lib.util.api;

import soldenor.oflfjased.deassof.mimerel.gameplay.RefundRecord;

/** The VIP service's answer to a refund request. */
public final class RefundResult {
    private final RefundRecord record;

    public RefundResult(RefundRecord record) {
        this.record = record;
    }

    /** Whether the service granted the refund (no answer: not granted). */
    public boolean isSuccess() {
        return record != null && record.isRefundResult();
    }

    public RefundRecord getRecord() {
        return record;
    }
}
