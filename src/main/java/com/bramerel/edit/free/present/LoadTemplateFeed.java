package com.bramerel.edit.free.present;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import android.content.Context;

import com.common.core.feature.StringCodec;
import com.common.core.feature.analytics.EventTracker;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;
import app.client.core.ui.home.section.banner.BannerLoadMoreView;
import com.common.core.feature.template.list.view.TemplateFeedView;
import com.common.core.mvp.base.BaseView;
import com.common.core.util.network.NetworkUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "TagTemplateFeedPresenter.kt",
   l = {66},
   m = "invokeSuspend",
   c = "com.bramerel.edit.free.present.TagTemplateFeedPresenter$loadTemplateFeed$1"
)
public final class LoadTemplateFeed extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public Object L$0;
   public int label;
   public final Boolean $loadMore;
   public final TagTemplateFeedPresenter this$0;

   public LoadTemplateFeed(Boolean $loadMore, TagTemplateFeedPresenter $this, Continuation<? super LoadTemplateFeed> completion) {
      super(2, (Continuation)completion);
      this.$loadMore = $loadMore;
      this.this$0 = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      String key;
      LoadException error;
      failed: {
         Object data;
         switch(this.label) {
         case 0:
            kotlin.ResultKt.throwOnFailure($result);
            Boolean loadMore = this.$loadMore;
            // page key for the event log, one per load mode
            if (loadMore == null) {
               key = StringCodec.decode("");
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false))) {
               key = StringCodec.decode("");
            } else {
               if (!kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(true))) {
                  throw new kotlin.NoWhenBranchMatchedException();
               }

               key = StringCodec.decode("");
            }

            try {
               // suspending calls throw LoadException without declaring it
               if (false) {
                  throw (LoadException)null;
               }

               if (this.$loadMore == null) {
                  BaseView view = this.this$0.getView();
                  if (view != null) {
                     view.showLoading();
                  }
               }

               CoroutineDispatcher dispatcher = Dispatchers.getIO();
               LoadTemplateFeedData block = new LoadTemplateFeedData(this.$loadMore, this.this$0, null);
               this.L$0 = key;
               this.label = 1;
               data = BuildersKt.withContext(dispatcher, block, this);
               if (data == suspended) {
                  return suspended;
               }
            } catch (LoadException e) {
               error = e;
               break failed;
            }
            break;
         case 1:
            key = (String)this.L$0;

            try {
               if (false) {
                  throw (LoadException)null;
               }

               kotlin.ResultKt.throwOnFailure($result);
               data = $result;
            } catch (LoadException e) {
               error = e;
               break failed;
            }
            break;
         default:
            throw new IllegalStateException(StringCodec.decode(""));
         }

         try {
            if (false) {
               throw (LoadException)null;
            }

            PagedResult result = (PagedResult)data;
            TagTemplateFeedPresenter presenter = this.this$0;
            long nextCursor = 0L;
            if (result != null) {
               Long boxedCursor = kotlin.coroutines.jvm.internal.Boxing.boxLong(result.getNextCursor());
               if (boxedCursor != null) {
                  nextCursor = boxedCursor;
               }
            }

            TagTemplateFeedPresenter.access$setNextCursor(presenter, nextCursor);
            TagTemplateFeedPresenter.access$setHasMore$p(this.this$0, kotlin.jvm.internal.Intrinsics.areEqual(result == null ? null : kotlin.coroutines.jvm.internal.Boxing.boxBoolean(result.isLastPage()), kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false)));
            BaseView view = this.this$0.getView();
            TemplateFeedView banner = view instanceof TemplateFeedView ? (TemplateFeedView)view : null;
            if (banner == null) {
               return Unit.INSTANCE;
            }

            banner.hideLoading();
            if (kotlin.jvm.internal.Intrinsics.areEqual(result == null ? null : kotlin.coroutines.jvm.internal.Boxing.boxBoolean(result.isSuccess()), kotlin.coroutines.jvm.internal.Boxing.boxBoolean(true))) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(this.$loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false))) {
                  TagTemplateFeedPresenter.access$getTemplates$p(this.this$0).clear();
                  TagTemplateFeedPresenter.access$getTemplates$p(this.this$0).addAll(result.getList());
                  BannerLoadMoreView.DefaultImpls.callOnRefreshComplete$default(banner, (Boolean)null, (String)null, 3, (Object)null);
                  BannerLoadMoreView.DefaultImpls.callOnLoadMoreComplete$default(banner, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(TagTemplateFeedPresenter.access$isHasMore$p(this.this$0)), (String)null, 2, (Object)null);
               } else {
                  TagTemplateFeedPresenter.access$getTemplates$p(this.this$0).addAll(result.getList());
                  BannerLoadMoreView.DefaultImpls.callOnLoadMoreComplete$default(banner, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(TagTemplateFeedPresenter.access$isHasMore$p(this.this$0)), (String)null, 2, (Object)null);
               }

               banner.showTemplates(TagTemplateFeedPresenter.access$getTemplates$p(this.this$0), kotlin.jvm.internal.Intrinsics.areEqual(this.$loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(true)));
               TagTemplateFeedPresenter.logEvent$default(this.this$0, key, StringCodec.decode(""), (String)null, 4, (Object)null);
               return Unit.INSTANCE;
            }

            Boolean loadMore = this.$loadMore;
            if (loadMore == null) {
               banner.onHostResumed();
               EventTracker.trackPage$default(StringCodec.decode(""), (String)null, StringCodec.decode(""), (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 32762, (Object)null);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false))) {
               BannerLoadMoreView.DefaultImpls.callOnRefreshComplete$default(banner, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false), (String)null, 2, (Object)null);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(true))) {
               BannerLoadMoreView.DefaultImpls.callOnLoadMoreComplete$default(banner, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false), (String)null, 2, (Object)null);
            }

            TagTemplateFeedPresenter.logEvent$default(this.this$0, key, StringCodec.decode(""), (String)null, 4, (Object)null);
            return Unit.INSTANCE;
         } catch (LoadException e) {
            error = e;
         }
      }

      BaseView view = this.this$0.getView();
      TemplateFeedView banner = view instanceof TemplateFeedView ? (TemplateFeedView)view : null;
      if (banner == null) {
         return Unit.INSTANCE;
      }

      Boolean loadMore = this.$loadMore;
      String fallback = "";
      if (loadMore == null) {
         String message = error.getErrorMessage();
         banner.showError(message != null ? message : fallback);
         Context context = banner.getHostContext();
         if (context != null) {
            EventTracker.trackPage$default(StringCodec.decode(""), (String)null, StringCodec.decode(NetworkUtils.isAvailable(context) ? "" : ""), (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 32762, (Object)null);
         }
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false))) {
         String message = error.getErrorMessage();
         BannerLoadMoreView.DefaultImpls.callOnRefreshComplete$default(banner, (Boolean)null, message != null ? message : fallback, 1, (Object)null);
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(true))) {
         String message = error.getErrorMessage();
         BannerLoadMoreView.DefaultImpls.callOnLoadMoreComplete$default(banner, (Boolean)null, message != null ? message : fallback, 1, (Object)null);
      }

      TagTemplateFeedPresenter.access$logEvent(this.this$0, key, StringCodec.decode(""), String.valueOf(error.getCode()));
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)new LoadTemplateFeed(this.$loadMore, this.this$0, (Continuation)completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((LoadTemplateFeed)(Object)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
