package com.bramerel.edit.free.present;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import com.common.core.feature.StringCodec;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;
import com.common.core.feature.template.list.repo.TemplateRepository;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "TagTemplateFeedPresenter.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.bramerel.edit.free.present.TagTemplateFeedPresenter$loadTemplateFeed$1$data$1"
)
public final class LoadTemplateFeedData extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PagedResult<Sticker>>, Object> {
   public int label;
   public final Boolean $loadMore;
   public final TagTemplateFeedPresenter this$0;

   public LoadTemplateFeedData(Boolean $loadMore, TagTemplateFeedPresenter $this, Continuation<? super LoadTemplateFeedData> completion) {
      super(2, (Continuation)completion);
      this.$loadMore = $loadMore;
      this.this$0 = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch(this.label) {
      case 0:
         kotlin.ResultKt.throwOnFailure($result);
         Boolean loadMore = this.$loadMore;
         PagedResult result;
         // null: first load, false: reload from the start, true: next page
         if (loadMore == null) {
            result = TemplateRepository.fetchFirstPage$default(TemplateRepository.INSTANCE, 0L, 0, TagTemplateFeedPresenter.access$getTagId$p(this.this$0), 3, (Object)null);
         } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false))) {
            result = TemplateRepository.fetchPage$default(TemplateRepository.INSTANCE, 0L, 0, TagTemplateFeedPresenter.access$getTagId$p(this.this$0), 3, (Object)null);
         } else {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(loadMore, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(true))) {
               throw new kotlin.NoWhenBranchMatchedException();
            }

            result = TemplateRepository.fetchPage$default(TemplateRepository.INSTANCE, TagTemplateFeedPresenter.access$getNextCursor$p(this.this$0), 0, TagTemplateFeedPresenter.access$getTagId$p(this.this$0), 2, (Object)null);
         }

         return result;
      default:
         throw new IllegalStateException(StringCodec.decode(""));
      }
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)new LoadTemplateFeedData(this.$loadMore, this.this$0, (Continuation)completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super PagedResult<Sticker>> completion) {
      return ((LoadTemplateFeedData)(Object)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
