package com.bramerel.edit.free.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.filter.camera.lite.utils.VipOrder;

import com.base.core.util.Strings;
import sdk.core.common.network.api.PagedResult;
import membership.client.core.service.gameplay.VipApi;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "VipNotesPresenter.kt",
   l = {},
   i = {},
   s = {},
   n = {},
   m = "invokeSuspend",
   c = "com.bramerel.edit.free.vip.presenter.VipNotesPresenter$loadOrderList$1$data$1"
)
public final class LoadOrderListData extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PagedResult<VipOrder>>, Object> {
   public int label;
   public final VipNotesPresenter presenter;

   @Override
   public final Object invokeSuspend(Object $result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if(this.label != 0) {
         throw new IllegalStateException(Strings.get(""));
      } else {
         ResultKt.throwOnFailure($result);
         return VipApi.INSTANCE.fetchOrderList(VipNotesPresenter.getPageNumber(this.presenter), 10);
      }
   }

   public LoadOrderListData(VipNotesPresenter presenter, Continuation<? super LoadOrderListData> completion) {
      super(2, (Continuation) completion);
      this.presenter = presenter;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new LoadOrderListData(this.presenter, (Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super PagedResult<VipOrder>> completion) {
      return ((LoadOrderListData) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
