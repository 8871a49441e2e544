package com.bramerel.edit.free.present;

import kotlin.jvm.functions.Function2;
import adffjo.ofasol_2;
import adffjo.ojoldffol.welmelia.deassof.jijddfowd_2;
import adffjo.ojoldffol.welmelia.deassof.sajajailo_2;
import adffjo.ojoldffol.sssiswod_2;

import com.common.core.feature.StringCodec;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;
import com.common.core.feature.template.list.repo.TemplateRepository;

import kotlinx.coroutines.CoroutineScope;

@jijddfowd_2(
   f = "TagTemplateFeedPresenter.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.bramerel.edit.free.present.TagTemplateFeedPresenter$loadTemplateFeed$1$data$1"
)
public final class LoadTemplateFeedData extends sajajailo_2 implements Function2<CoroutineScope, sssiswod_2<? super PagedResult<Sticker>>, Object> {
   public int label;
   public final Boolean $loadMore;
   public final TagTemplateFeedPresenter this$0;

   public LoadTemplateFeedData(Boolean $loadMore, TagTemplateFeedPresenter $this, sssiswod_2<? super LoadTemplateFeedData> completion) {
      super(2, (sssiswod_2)completion);
      this.$loadMore = $loadMore;
      this.this$0 = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      adffjo.ojoldffol.sid.idesdo.idesdo();
      switch(this.label) {
      case 0:
         kotlin.ResultKt.throwOnFailure($result);
         Boolean loadMore = this.$loadMore;
         PagedResult result;
         // null: first load, false: reload from the start, true: next page
         if (loadMore == null) {
            result = TemplateRepository.fetchFirstPage$default(TemplateRepository.INSTANCE, 0L, 0, TagTemplateFeedPresenter.access$getTagId$p(this.this$0), 3, (Object)null);
         } else if (kotlin.jvm.internal.Intrinsics.areEqual(loadMore, adffjo.ojoldffol.welmelia.deassof.wsjsd.deassof(false))) {
            result = TemplateRepository.fetchPage$default(TemplateRepository.INSTANCE, 0L, 0, TagTemplateFeedPresenter.access$getTagId$p(this.this$0), 3, (Object)null);
         } else {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(loadMore, adffjo.ojoldffol.welmelia.deassof.wsjsd.deassof(true))) {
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
   public final sssiswod_2<ofasol_2> create(Object value, sssiswod_2<?> completion) {
      return (sssiswod_2<ofasol_2>)(sssiswod_2)new LoadTemplateFeedData(this.$loadMore, this.this$0, (sssiswod_2)completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, sssiswod_2<? super PagedResult<Sticker>> completion) {
      return ((LoadTemplateFeedData)(Object)this.create(scope, completion)).invokeSuspend(ofasol_2.deassof);
   }
}
