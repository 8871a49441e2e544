package com.bramerel.edit.free.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.base.core.util.Strings;
import soldenor.oflfjased.deassof.mimerel.gameplay.DeductionRecord;
import membership.client.core.service.gameplay.VipApi;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "VipCyclePayDatePresenter.kt",
   l = {},
   i = {},
   s = {},
   n = {},
   m = "invokeSuspend",
   c = "com.bramerel.edit.free.vip.presenter.VipCyclePayDatePresenter$checkCyclePayDate$1$data$1"
)
public final class CheckCyclePayDateData extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super DeductionRecord>, Object> {
   public int label;

   @Override
   public final Object invokeSuspend(Object $result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if(this.label != 0) {
         throw new IllegalStateException(Strings.get(""));
      } else {
         ResultKt.throwOnFailure($result);
         return VipApi.INSTANCE.fetchCyclePayDate();
      }
   }

   public CheckCyclePayDateData(Continuation<? super CheckCyclePayDateData> completion) {
      super(2, (Continuation) completion);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new CheckCyclePayDateData((Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super DeductionRecord> completion) {
      return ((CheckCyclePayDateData) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
