package com.bramerel.edit.free.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.filter.camera.common.pref.CommonSharedPrefs;

import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.PlaybackView;
import app.account.core.session.SessionManager;
import com.base.core.util.Strings;
import soldenor.oflfjased.deassof.mimerel.gameplay.DeductionRecord;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags;
import com.common.library.ui.loading.ActivityHook;
import com.filter.camera.base.mvp.presenter.BasePresenter;

import jalrito.wslo.deassof.Api;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import cn.renriria.MainActivity;

public final class VipCyclePayDatePresenter extends BasePresenter implements ActivityHook {

    public void checkCyclePayDate() {
        if (!FeatureFlags.isEnabled()) return;
        if (MainActivity.Companion.isInBackground()) return;
        if (!SessionManager.INSTANCE.isEnabled()) return;
        boolean isShown = CommonSharedPrefs.readBoolean(Strings.get(""), Api.getContext(), Strings.get(""), false);
        if (isShown) {
            ((PlaybackView) this.getView()).onPause();
        } else {
            @DebugMetadata(
                    c = "com.bramerel.edit.free.vip.presenter.VipCyclePayDatePresenter$checkCyclePayDate$1",
                    f = "VipCyclePayDatePresenter.kt",
                    l = 59,
                    m = "invokeSuspend"
            )
            final class CheckCyclePayDateCoroutine extends SuspendLambda
                    implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                public int label;

                @Override
                public final Object invokeSuspend(Object $result) {
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    Object data;
                    failed: {
                        switch (this.label) {
                            case 0:
                                ResultKt.throwOnFailure($result);

                                try {
                                    Dispatchers dispatchers = Dispatchers.INSTANCE;
                                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                                    CheckCyclePayDateData fetch = new CheckCyclePayDateData(null);
                                    this.label = 1;
                                    data = BuildersKt.withContext(dispatcher, fetch, this);
                                    if (data == suspended) {
                                        return suspended;
                                    }
                                } catch (Exception e) {
                                    break failed;
                                }
                                break;
                            case 1:
                                try {
                                    ResultKt.throwOnFailure($result);
                                    data = $result;
                                } catch (Exception e) {
                                    break failed;
                                }
                                break;
                            default:
                                throw new IllegalStateException(Strings.get(""));
                        }

                        try {
                            DeductionRecord deductionRecord = (DeductionRecord) data;
                            if (deductionRecord != null && deductionRecord.getDeductTime() != 0L) {
                                ((PlaybackView) VipCyclePayDatePresenter.this.getView()).onSeek(deductionRecord.getDeductTime());
                            } else {
                                ((PlaybackView) VipCyclePayDatePresenter.this.getView()).onPause();
                            }

                            return Unit.INSTANCE;
                        } catch (Exception e) {
                        }
                    }

                    // any failure while loading or reporting falls back to onPause
                    ((PlaybackView) VipCyclePayDatePresenter.this.getView()).onPause();
                    return Unit.INSTANCE;
                }

                public CheckCyclePayDateCoroutine(Continuation<? super CheckCyclePayDateCoroutine> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new CheckCyclePayDateCoroutine((Continuation) completion);
                }

                @Override
                public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                    return ((CheckCyclePayDateCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                }
            }
            this.runOnUI(new CheckCyclePayDateCoroutine(null));
        }

    }
}
