package com.bramerel.edit.free.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.bramerel.edit.free.vip.contract.VipOrderView;
import com.base.core.util.Strings;
import sdk.core.common.network.api.PagedResult;
import com.common.library.ui.loading.Host;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

@DebugMetadata(
   f = "VipNotesPresenter.kt",
   l = {32},
   m = "invokeSuspend",
   c = "com.bramerel.edit.free.vip.presenter.VipNotesPresenter$loadOrderList$1"
)
public final class LoadOrderListCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final boolean reset;
   public final VipNotesPresenter presenter;

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object data;
      failed: {
         switch(this.label) {
         case 0:
            ResultKt.throwOnFailure($result);

            try {
               // false starts again from the first page, true moves on to the next one
               if(!this.reset) {
                  VipNotesPresenter.setPageNumber(this.presenter, 1);
               } else {
                  VipNotesPresenter presenter = this.presenter;
                  VipNotesPresenter.setPageNumber(presenter, VipNotesPresenter.getPageNumber(presenter) + 1);
               }

               Dispatchers dispatchers = Dispatchers.INSTANCE;
               CoroutineDispatcher dispatcher = Dispatchers.getIO();
               LoadOrderListData fetch = new LoadOrderListData(this.presenter, null);
               this.label = 1;
               data = BuildersKt.withContext(dispatcher, fetch, this);
               if(data == suspended) {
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
            PagedResult pagedResult = (PagedResult) data;
            if(pagedResult == null) {
               if(this.reset) {
                  VipNotesPresenter.setPageNumber(this.presenter, VipNotesPresenter.getPageNumber(this.presenter) - 1);
               }

               Host view = this.presenter.getView();
               VipOrderView orderView;
               if(view instanceof VipOrderView) {
                  orderView = (VipOrderView) view;
               } else {
                  orderView = null;
               }

               if(orderView != null) {
                  orderView.loadOrderList(this.reset);
               }

               return Unit.INSTANCE;
            }

            Host view = this.presenter.getView();
            VipOrderView orderView;
            if(view instanceof VipOrderView) {
               orderView = (VipOrderView) view;
            } else {
               orderView = null;
            }

            if(orderView != null) {
               orderView.onOrders(this.reset, pagedResult.isLastPage(), pagedResult.getItems());
            }

            return Unit.INSTANCE;
         } catch (Exception e) {
         }
      }

      if(this.reset) {
         VipNotesPresenter.setPageNumber(this.presenter, VipNotesPresenter.getPageNumber(this.presenter) - 1);
      }

      Host view = this.presenter.getView();
      VipOrderView orderView = null;
      if(view instanceof VipOrderView) {
         orderView = (VipOrderView) view;
      }

      if(orderView != null) {
         orderView.loadOrderList(this.reset);
      }

      return Unit.INSTANCE;
   }

   public LoadOrderListCoroutine(boolean reset, VipNotesPresenter presenter, Continuation<? super LoadOrderListCoroutine> completion) {
      super(2, (Continuation) completion);
      this.reset = reset;
      this.presenter = presenter;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new LoadOrderListCoroutine(this.reset, this.presenter, (Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((LoadOrderListCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
