package com.bramerel.edit.free.present;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;

import jalrito.wslo.deassof.Api;
import com.common.core.feature.StringCodec;
import com.common.core.feature.analytics.EventTracker;
import app.common.base.core.event.ClickGuard;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.photo.core.feature.home.navigation.TemplateListLauncher;
import app.client.core.ui.home.section.banner.BannerLoadMoreView;
import com.common.core.feature.template.list.view.TemplateFeedView;
import com.common.library.ui.loading.ActivityHook;
import com.common.core.mvp.base.BaseView;
import com.common.core.mvp.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TagTemplateFeedPresenter extends BasePresenter implements ActivityHook {
   // cursor handed to the repository for the next page
   public long nextCursor;
   public boolean hasMore;
   public int tagId;
   public final ArrayList<Sticker> templates;

   public TagTemplateFeedPresenter(int tagId) {
      this();
      this.tagId = tagId;
   }

   public TagTemplateFeedPresenter() {
      this.nextCursor = 0L;
      this.tagId = -1;
      this.templates = new ArrayList();
   }

   public static final void access$setNextCursor(TagTemplateFeedPresenter $this, long nextCursor) {
      $this.nextCursor = nextCursor;
   }

   public static final ArrayList access$getTemplates$p(TagTemplateFeedPresenter $this) {
      return $this.templates;
   }

   public static final boolean access$isHasMore$p(TagTemplateFeedPresenter $this) {
      return $this.hasMore;
   }

   public static void loadFeed$default(TagTemplateFeedPresenter presenter, Boolean loadMore, int mask, Object handler) {
      if ((mask & 1) != 0) {
         loadMore = (Boolean)null;
      }

      presenter.loadFeed(loadMore);
   }

   public static void logEvent$default(TagTemplateFeedPresenter presenter, String page, String pageStatus, String errInfo, int mask, Object handler) {
      if ((mask & 1) != 0) {
         page = (String)null;
      }

      if ((mask & 2) != 0) {
         pageStatus = (String)null;
      }

      if ((mask & 4) != 0) {
         errInfo = (String)null;
      }

      presenter.logEvent(page, pageStatus, errInfo);
   }

   public static final void access$setHasMore$p(TagTemplateFeedPresenter $this, boolean hasMore) {
      $this.hasMore = hasMore;
   }

   public static final void access$logEvent(TagTemplateFeedPresenter $this, String page, String pageStatus, String errInfo) {
      $this.logEvent(page, pageStatus, errInfo);
   }

   public static final long access$getNextCursor$p(TagTemplateFeedPresenter $this) {
      return $this.nextCursor;
   }

   public static final int access$getTagId$p(TagTemplateFeedPresenter $this) {
      return $this.tagId;
   }

   public final boolean isTemplatesEmpty() {
      return this.templates.isEmpty();
   }

   public void onTemplateClick(String templateId) {
      Intrinsics.checkNotNullParameter(templateId, StringCodec.decode(""));
      if (!ClickGuard.isClickAllowed()) {
         return;
      }

      // position of the first template with the clicked id, -1 if absent
      List<Sticker> items = this.templates;
      int index = 0;
      Iterator<Sticker> iterator = items.iterator();
      while(true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }

         if (Intrinsics.areEqual(iterator.next().getId(), templateId)) {
            break;
         }

         ++index;
      }

      if (index == -1) {
         return;
      }

      Sticker sticker = CollectionsKt.getOrNull(this.templates, index);
      if (sticker == null) {
         return;
      }

      String tagIdText = String.valueOf(this.tagId);
      String stickerId = sticker.getId();
      String position = String.valueOf(index);
      String groupName = sticker.getTopicName();
      String groupId = String.valueOf(sticker.getCategoryId());
      String source = sticker.getSource();
      String name = sticker.getName();
      EventTracker.trackClick$default(StringCodec.decode(""), tagIdText, stickerId, name, position, (String)null, groupName, groupId, source, StringCodec.decode(""), StringCodec.decode(""), null, null, 6176, (Object)null);
      Context context = Api.getContext();
      Intrinsics.checkNotNullExpressionValue(context, StringCodec.decode(""));
      TemplateListLauncher.startTemplateList(context, templateId, String.valueOf(sticker.getCategoryId()), sticker.getTitle());
   }

   public final void logEvent(String page, String pageStatus, String errInfo) {
      EventTracker.trackPage$default(StringCodec.decode(""), (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, pageStatus, page, (String)null, (String)null, errInfo, StringCodec.decode(""), (String)null, 19710, (Object)null);
   }

   public final void loadFeed(Boolean loadMore) {
      this.launch(new LoadTemplateFeed(loadMore, this, null));
   }

   public void refresh() {
      loadFeed$default(this, (Boolean)null, 1, (Object)null);
   }

   public void onResume() {
      if (this.hasMore) {
         this.loadFeed(Boolean.TRUE);
      } else {
         BaseView view = this.getView();
         TemplateFeedView banner;
         if (view instanceof TemplateFeedView) {
            banner = (TemplateFeedView)view;
         } else {
            banner = null;
         }

         if (banner != null) {
            BannerLoadMoreView.DefaultImpls.callOnLoadMoreComplete$default(banner, Boolean.FALSE, (String)null, 2, (Object)null);
         }
      }

   }

   @Override
   public void release() {
      super.release();
      this.templates.clear();
   }

   public void loadMore() {
      this.loadFeed(Boolean.FALSE);
   }
}
