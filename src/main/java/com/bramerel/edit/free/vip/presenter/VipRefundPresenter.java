package com.bramerel.edit.free.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.filter.camera.lite.utils.VipOrder;

import com.common.lib.ui.mvp.BaseView;
import com.common.lib.util.StringDecoder;
import com.common.lib.util.api.RefundResult;
import com.bramerel.edit.free.vip.contract.IVipRefundPresenter;
import com.bramerel.edit.free.vip.contract.IVipRefundView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class VipRefundPresenter extends BasePresenter implements IVipRefundPresenter {
    @Override
    public void requestRefund(VipOrder order, String refundReason, String refundNo, String payAccount, int refundType, String remark) {
        Intrinsics.checkNotNullParameter(order, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(refundReason, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(refundNo, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(payAccount, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(remark, StringDecoder.decode(""));
        RefundCoroutine refundCoroutine = new RefundCoroutine(order, refundReason, refundNo, payAccount, refundType, remark, null);
        runOnUI(refundCoroutine);
    }


        @DebugMetadata(c = "com.bramerel.edit.free.vip.presenter.VipRefundPresenter$requestRefund$1", f = "VipRefundPresenter.kt", l = 25, m = "invokeSuspend")
        private final class RefundCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;
            final VipOrder order;
            final String refundReason;
            final String refundNo;
            final String payAccount;
            final int refundType;
            final String remark;

            @Override
            public final Object invokeSuspend(Object $result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                Object data;
                Exception error;
                // Any exception, also one delivered on resume, reports an unsuccessful refund.
                failure: {
                    switch (this.label) {
                        case 0:
                            ResultKt.throwOnFailure($result);
                            try {
                                Dispatchers dispatchers = Dispatchers.INSTANCE;
                                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                                RefundDataCoroutine block = new RefundDataCoroutine(order, refundReason, refundNo, payAccount, refundType, remark, null);
                                this.label = 1;
                                data = BuildersKt.withContext(dispatcher, block, this);
                                if (data == suspended) {
                                    return suspended;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failure;
                            }
                            break;
                        case 1:
                            try {
                                ResultKt.throwOnFailure($result);
                            } catch (Exception e) {
                                error = e;
                                break failure;
                            }
                            data = $result;
                            break;
                        default:
                            throw new IllegalStateException(StringDecoder.decode(""));
                    }

                    try {
                        RefundResult refundResult = (RefundResult) data;
                        BaseView ui = VipRefundPresenter.this.getView();

                        IVipRefundView refundView = null;
                        if (ui instanceof IVipRefundView) {
                            refundView = (IVipRefundView) ui;
                        }

                        if (refundView != null) {
                            refundView.onRefundResult(refundResult != null && refundResult.isSuccess());
                        }
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        error = e;
                    }
                }

                BaseView ui = VipRefundPresenter.this.getView();
                IVipRefundView refundView = ui instanceof IVipRefundView ? (IVipRefundView) ui : null;
                if (refundView != null) {
                    refundView.onRefundResult(false);
                }

                error.printStackTrace();
                return Unit.INSTANCE;
            }

            public RefundCoroutine(VipOrder order, String refundReason, String refundNo, String payAccount, int refundType, String remark, Continuation<? super RefundCoroutine> $completion) {
                super(2, (Continuation) $completion);
                this.order = order;
                this.refundReason = refundReason;
                this.refundNo = refundNo;
                this.payAccount = payAccount;
                this.refundType = refundType;
                this.remark = remark;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
                RefundCoroutine coroutine = new RefundCoroutine(order, refundReason, refundNo, payAccount, refundType, remark, (Continuation) $completion);
                return (Continuation<Unit>) (Continuation) coroutine;
            }

            @Override
            public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
                return ((RefundCoroutine) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
}
