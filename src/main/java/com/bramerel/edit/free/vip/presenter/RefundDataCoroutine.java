package com.bramerel.edit.free.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.filter.camera.lite.utils.VipOrder;

import com.common.lib.util.StringDecoder;
import com.common.lib.util.api.RefundResult;
import com.common.lib.util.api.VipRepository;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.bramerel.edit.free.vip.presenter.VipRefundPresenter$requestRefund$1$data$1",
        f = "VipRefundPresenter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefundDataCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super RefundResult>, Object> {
    public int label;
    public final VipOrder order;
    public final String refundReason;
    public final String refundNo;
    public final String payAccount;
    public final int refundType;
    public final String remark;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                return VipRepository.INSTANCE.requestRefund(order, refundReason, refundNo, payAccount, refundType, remark);
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        RefundDataCoroutine coroutine = new RefundDataCoroutine(order, refundReason, refundNo, payAccount, refundType, remark, (Continuation) $completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super RefundResult> p2) {
        return ((RefundDataCoroutine) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    public RefundDataCoroutine(VipOrder order, String refundReason, String refundNo, String payAccount, int refundType, String remark, Continuation<? super RefundDataCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.order = order;
        this.refundReason = refundReason;
        this.refundNo = refundNo;
        this.payAccount = payAccount;
        this.refundType = refundType;
        this.remark = remark;
    }
}
