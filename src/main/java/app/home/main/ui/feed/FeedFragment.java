package app.home.main.ui.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.ui.LoadMoreAdapter;
import app.common.base.ui.LoadState;
import app.common.base.ui.ViewFragment;
import app.core.lib.common.StringDecoder;
import app.core.lib.common.analytics.EventLogger;
import com.filter.camera.lite.feed.data.FeedItem;
import app.ui.home.main.feed.promotion.PromotionCounter;
import app.core.lib.common.event.PermissionHelper;
import app.common.core.util.prefs.AppSettings;
import app.core.lib.common.listener.item.OnRemoveListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.core.lib.common.rate.config.RateUsConfig;
import com.beldarex.app.main.mine.works.adapter.TemplateFeedAdapter;
import app.studio.main.feature.template.list.holder.BannerViewHolder;
import app.studio.main.feature.template.list.holder.BifacialViewHolder;
import app.studio.main.feature.template.list.holder.DeletableTagViewHolder;
import app.studio.main.feature.template.list.holder.PromotionListViewHolder;
import app.studio.main.feature.template.list.holder.FeedCardViewHolder;
import app.studio.main.feature.template.list.holder.TextViewHolder;
import com.filter.camera.lite.home.template.presenter.TemplateFeedPresenter;
import app.core.lib.common.template.feed.view.FeedView;
import app.core.common.toast.ToastHelper;
import app.ui.main.widget.camera.AnimatedHintView;
import app.home.feed.activity.promotion.data.PromotionBanner;
import com.l.camera.lite.business.promotion.PromotionBannerViewHolder;

import com.filter.camera.lite.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import lib.widget.layout.ContainerRelativeLayout;

import renriria.ExceptionLayout;

public final class FeedFragment extends ViewFragment implements FeedView,
    ExceptionLayout.ReloadListener {
  public TemplateFeedPresenter presenter;
  public TemplateFeedAdapter adapter;
  public final int[] visiblePositions = new int[2];
  public boolean firstResumeDone;
  public int maxReportedPosition;
  public boolean rateUsEnabled = true;
  public final HashSet<String> reportedIds = new HashSet<>();
  public final HashSet<Integer> reportedThresholds = new HashSet<>();

  public ScrollCallback scrollCallback;

  public final void setScrollCallback(ScrollCallback callback) {
    this.scrollCallback = callback;
  }

  public final void attachPlaceholder() {
    if (rateUsEnabled) {
      return;
    }
    RecyclerView recyclerView = getRecyclerView();
    if (recyclerView == null) {
      return;
    }

    StaggeredGridLayoutManager stagged = null;
    RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
    if (mgr instanceof StaggeredGridLayoutManager) {
      stagged = (StaggeredGridLayoutManager) mgr;
    }
    if (stagged == null) {
      return;
    }
    if (stagged.findFirstVisibleItemPositions(this.visiblePositions)[0] != 0) {
      return;
    }

    View firstChild = recyclerView.getChildAt(0);
    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(firstChild);

    if (!(holder instanceof BannerViewHolder) && !(holder instanceof PromotionListViewHolder) && !(holder instanceof PromotionBannerViewHolder) && !(holder instanceof BifacialViewHolder) && !(holder instanceof TextViewHolder) && !(holder instanceof DeletableTagViewHolder) && !(holder instanceof FeedCardViewHolder)) {
      return;
    }

    holder.setIsRecyclable(false);

    AnimatedHintView hint = new AnimatedHintView(requireContext());

    if (holder instanceof DeletableTagViewHolder) {
      FrameLayout container = (FrameLayout) holder.itemView.findViewById(com.solvidor.xprojects.R.id.sz);
      for (int i = 0; i < container.getChildCount(); i++) {
        if (container.getChildAt(i) instanceof AnimatedHintView) {
          holder.setIsRecyclable(true);
          return;
        }
      }
      hint.setLayoutParams(new ViewGroup.LayoutParams(container.getWidth(), container.getHeight()));
      container.addView(hint);
      container.postInvalidate();
    } else if (firstChild instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) firstChild;
      for (Iterator<View> iterator = ViewGroupKt.getChildren(group).iterator(); iterator.hasNext();) {
        View child = iterator.next();
        if (child instanceof ContainerRelativeLayout) {
          for (Iterator<View> innerIterator = ViewGroupKt.getChildren((ViewGroup) child).iterator(); innerIterator.hasNext();) {
            View innerChild = innerIterator.next();
            if (innerChild instanceof AnimatedHintView) {
              holder.setIsRecyclable(true);
              return;
            }
          }
          RelativeLayout layout = (ContainerRelativeLayout) child;
          hint.setLayoutParams(new ViewGroup.LayoutParams(layout.getWidth(), layout.getHeight()));
          layout.addView(hint);
          child.postInvalidate();
          return;
        }
        if (child instanceof AnimatedHintView) {
          holder.setIsRecyclable(true);
          return;
        }
      }
      hint.setLayoutParams(new ViewGroup.LayoutParams(group.getWidth(), group.getHeight()));
      group.addView(hint);
      firstChild.postInvalidate();
    }
  }

  @Override
  public RecyclerView getRecyclerView() {
    View view = getView();
    return (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed));
  }

  public final void releasePresenter() {
    TemplateFeedPresenter feedPresenter = this.presenter;
    if (feedPresenter != null) {
      feedPresenter.release();
    }
  }

  @Override
  public void showLoading() {
    View view = getView();
    ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
    if (exceptionLayout != null) {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
    }
  }

  public final void recycleItemView(View view) {
    getRecyclerView().getChildViewHolder(view).setIsRecyclable(true);
  }

  @Override
  public void onLoadComplete(Boolean isEnd, String msg) {
    if (!this.isAlive()) {
      return;
    }

    if (isEnd == null) {
      if (msg != null && !StringsKt.isBlank(msg)) {
        LoadMoreAdapter loadMoreAdapter = this.adapter;
        if (loadMoreAdapter != null) {
          loadMoreAdapter.setLoadState(LoadState.NET_ERROR);
        }

        ToastHelper.showToast(this.requireContext(), msg);
      }
    } else if (Intrinsics.areEqual(isEnd, Boolean.TRUE)) {
      LoadMoreAdapter loadMoreAdapter = this.adapter;
      if (loadMoreAdapter != null) {
        loadMoreAdapter.setLoadState(LoadState.COMPLETE);
      }
    } else if (Intrinsics.areEqual(isEnd, Boolean.FALSE)) {
      LoadMoreAdapter loadMoreAdapter = this.adapter;
      if (loadMoreAdapter != null) {
        loadMoreAdapter.setLoadState(LoadState.NO_DATA);
      }
    }
  }

  public final void setupAdapter() {
    Context ctx = this.getContext();
    this.rateUsEnabled = RateUsConfig.isRateUsEnabled(ctx);
    TemplateFeedAdapter feedAdapter = new TemplateFeedAdapter(new OnRemoveListener() {
      @Override
      public void onRemove(int position) {
        FeedFragment.this.removeLoadingViews();
        TemplateFeedPresenter feedPresenter = FeedFragment.this.presenter;
        if (feedPresenter != null) {
          feedPresenter.removeFeedAd(position);
        }
      }
    });
    feedAdapter.setEnableCache(true);
    feedAdapter.setOnLoadMoreListener(() -> {
      TemplateFeedPresenter feedPresenter = FeedFragment.this.presenter;
      if (feedPresenter != null) {
        feedPresenter.loadMore();
      }
      return Unit.INSTANCE;
    });
    feedAdapter.setOnRetryListener(() -> {
      TemplateFeedPresenter feedPresenter = FeedFragment.this.presenter;
      if (feedPresenter != null) {
        feedPresenter.loadMore();
      }
      return Unit.INSTANCE;
    });
    feedAdapter.setOnTitleClick(templateId -> {
      TemplateFeedPresenter feedPresenter = FeedFragment.this.presenter;
      if (feedPresenter != null) {
        feedPresenter.openTemplateDetail(templateId);
      }
      return Unit.INSTANCE;
    });
    feedAdapter.setOnPositionClick(position -> {
      FeedFragment.this.removeLoadingViews();
      return Unit.INSTANCE;
    });
    this.adapter = feedAdapter;
    RecyclerView recyclerView = getRecyclerView();
    if (recyclerView != null) {
      if (AppSettings.isAgreementAccepted()) {
        recyclerView.setBackgroundColor(Color.WHITE);
      } else if (!StringDecoder.decode("").isEmpty()) { // the colour is a hidden string, blank here
        recyclerView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
      }
      recyclerView.setAdapter(adapter);
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        public String scrollTag = "";

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            FeedFragment.this.reportVisibleItems();
            ScrollCallback scrollCallback = FeedFragment.this.scrollCallback;
            if (scrollCallback != null) {
              scrollCallback.onClose();
            }
          } else {
            ScrollCallback scrollCallback = FeedFragment.this.scrollCallback;
            if (scrollCallback != null) {
              scrollCallback.onOpen();
            }
          }
          if (scrollTag.length() > 0) {
            EventLogger.logScroll(
                StringDecoder.decode(""),
                null, null,
                null, null,
                null, null,
                null, null,
                null, scrollTag,
                null, null,
                null, null, 31742,
                null);
          }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          if (dy > 0) {
            scrollTag = StringDecoder.decode("");
          } else {
            scrollTag = StringDecoder.decode("");
          }
        }
      });
      recyclerView.addItemDecoration(new TopSpacingDecoration());
    }

    View view = getView();
    ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
    if (exceptionLayout != null) {
      exceptionLayout.setReloadOnclickListener(this);
    }
  }

  @Override
  public void showEmpty() {
    View view = getView();
    ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
    if (exceptionLayout != null) {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
    }
  }

  public final void removeLoadingViews() {
    if (rateUsEnabled) {
      return;
    }
    RecyclerView recyclerView = getRecyclerView();
    if (recyclerView == null) {
      return;
    }

    RateUsConfig.setRateUsShown(getContext(), true);
    rateUsEnabled = RateUsConfig.isRateUsEnabled(getContext());

    // the top item holds the hint either inside a ContainerRelativeLayout or directly
    View firstChild = recyclerView.getChildAt(0);
    if (firstChild instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) firstChild;
      Iterator<View> iterator = ViewGroupKt.getChildren(group).iterator();
      while (iterator.hasNext()) {
        View child = iterator.next();
        if (child instanceof ContainerRelativeLayout) {
          Iterator<View> innerIterator = ViewGroupKt.getChildren((ViewGroup) child).iterator();
          while (innerIterator.hasNext()) {
            View innerChild = innerIterator.next();
            if (innerChild instanceof AnimatedHintView) {
              ((AnimatedHintView) innerChild).playAnimationIfIdle();
              ((ContainerRelativeLayout) child).removeView(innerChild);
              this.recycleItemView(firstChild);
              break;
            }
          }
        } else if (child instanceof AnimatedHintView) {
          ((AnimatedHintView) child).playAnimationIfIdle();
          group.removeView(child);
          this.recycleItemView(firstChild);
          return;
        }
      }
    }
  }

  @Override
  public boolean isLoadMoreEnabled() {
    // the scroll offset is read, but loading more is never enabled here
    getRecyclerView().getScrollY();
    return false;
  }

  @Override
  public void showItems(List<FeedItem> items) {
    BaseRecyclerAdapter dataAdapter = this.adapter;
    if (dataAdapter != null) {
      dataAdapter.setDataSilently(items);
    }

    RecyclerView.Adapter recyclerAdapter = this.adapter;
    if (recyclerAdapter != null) {
      recyclerAdapter.notifyItemChanged(0);
    }
  }

  @Override
  public void onRefreshComplete(Boolean isEnd, String msg) {
    if (!this.isAlive()) {
      return;
    }

    if (msg != null && !StringsKt.isBlank(msg)) {
      ToastHelper.showToast(this.requireContext(), this.getString(com.solvidor.xprojects.R.string.a1g));
    } else if (Intrinsics.areEqual(isEnd, Boolean.FALSE)) {
      ToastHelper.showToast(this.requireContext(), this.getString(com.solvidor.xprojects.R.string.nx));
      View view = getView();
      ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
      if (exceptionLayout != null) {
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
      }
    } else {
      RecyclerView recyclerView = getRecyclerView();
      if (recyclerView != null) {
        recyclerView.scrollToPosition(0);
      }
    }
  }

  @Override
  public void showNoNetError(String msg) {
    View view = getView();
    ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
    if (exceptionLayout != null) {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
    }
  }

  /** The header's pull-to-refresh: back to the top and the first page again. */
  public void refresh() {
    scrollToTop();
    TemplateFeedPresenter feedPresenter = this.presenter;
    if (feedPresenter != null) {
      feedPresenter.pullDownRefresh();
    }
  }

  public void scrollToTop() {
    RecyclerView recyclerView = this.getRecyclerView();
    if (recyclerView != null) {
      recyclerView.stopScroll();
      recyclerView.scrollToPosition(0);
    }
  }

  @Override
  public void hideLoading() {
    View view = getView();
    ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
    if (exceptionLayout != null) {
      exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
    }
  }

  @Override
  public void onReloadClick() {
    TemplateFeedPresenter feedPresenter = this.presenter;
    if (feedPresenter != null) {
      feedPresenter.initialize();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RecyclerView recyclerView = this.getRecyclerView();
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
    }

    this.adapter = null;
    this.presenter = null;
    this.scrollCallback = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    TemplateFeedPresenter feedPresenter = this.presenter;
    if (feedPresenter != null) {
      feedPresenter.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!this.firstResumeDone) {
      TemplateFeedPresenter feedPresenter = this.presenter;
      if (feedPresenter != null) {
        feedPresenter.initialize();
      }

      this.firstResumeDone = true;
    }

    TemplateFeedPresenter feedPresenter = this.presenter;
    if (feedPresenter != null) {
      feedPresenter.onResume();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The hooks are released with the view, so each new view gets its own presenter, loaded at its first resume.
    TemplateFeedPresenter feedPresenter = new TemplateFeedPresenter();
    this.addHook(feedPresenter);
    this.presenter = feedPresenter;
    this.firstResumeDone = false;
    this.setupAdapter();
  }

  public final void reportVisibleItems() {
    RecyclerView recyclerView = getRecyclerView();
    RecyclerView.LayoutManager mgr = recyclerView == null ? null : recyclerView.getLayoutManager();

    StaggeredGridLayoutManager stagged = null;
    if (mgr instanceof StaggeredGridLayoutManager) {
      stagged = (StaggeredGridLayoutManager) mgr;
    }
    if (stagged == null) {
      return;
    }

    int first = stagged.findFirstVisibleItemPositions(this.visiblePositions)[0];
    if (first == 0) {
      recyclerView.post(() -> attachPlaceholder());
    }

    int last = stagged.findLastVisibleItemPositions(this.visiblePositions)[1];
    if (first >= 0 && first <= last) {
      LoadMoreAdapter loadMoreAdapter = this.adapter;
      int total = loadMoreAdapter == null ? 0 : loadMoreAdapter.getItemCount();
      if (last < total) {
        IntIterator iterator = new IntRange(first, last).iterator();

        while (iterator.hasNext()) {
          int itemPosition = iterator.nextInt();
          BaseRecyclerAdapter dataAdapter = this.adapter;
          FeedItem feed = dataAdapter == null ? null : (FeedItem) dataAdapter.getData(itemPosition);
          Object data = feed == null ? null : feed.getData();
          if (data == null) {
            continue;
          }

          // reported positions are shifted by one adapter item
          itemPosition--;
          if (data instanceof Sticker) {
            Sticker sticker = (Sticker) data;
            if (this.reportedIds.contains(sticker.getId())) {
              continue;
            }

            EventLogger.logExposure(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                sticker.getId(),
                sticker.getRecId(),
                String.valueOf(itemPosition),
                null,
                sticker.getLocalPath(),
                String.valueOf(sticker.getTopicId()),
                sticker.getFilePath(),
                StringDecoder.decode(""),
                null,
                null, 3104,
                null);
            this.reportedIds.add(sticker.getId());
          } else if (data instanceof PromotionBanner) {
            PromotionBanner banner = (PromotionBanner) data;
            if (this.reportedIds.contains(String.valueOf(banner.getBannerActivityId()))) {
              continue;
            }

            Context context = this.requireContext();
            Integer promoId = banner.getBannerActivityId();
            PromotionCounter.incrementShownCount(context, promoId == null ? 0 : promoId.intValue());
            EventLogger.logEvent(
                StringDecoder.decode(""),
                null, null,
                banner.getTitle(),
                null,
                StringDecoder.decode(""),
                null,
                StringDecoder.decode(""),
                null,
                null, null,
                1878, null);
            this.reportedIds.add(String.valueOf(banner.getBannerActivityId()));
          }

          if (this.maxReportedPosition < itemPosition) {
            this.maxReportedPosition = itemPosition;
            int threshold = itemPosition >= 200 ? 200
                : (itemPosition >= 150 ? 150
                    : (itemPosition >= 100 ? 100
                        : (itemPosition >= 50 ? 50
                            : (itemPosition >= 30 ? 30
                                : (itemPosition >= 15 ? 15 : (itemPosition >= 5 ? 5 : 0))))));
            if (!this.reportedThresholds.contains(threshold) && threshold > 0) {
              this.reportedThresholds.add(threshold);
              EventLogger.logEvent(
                  StringDecoder.decode(""),
                  null, null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  String.valueOf(threshold),
                  null,
                  null, 1790,
                  null);
            }
          }
        }
      }
    }
  }

  @Override
  public void onInitView(Bundle savedInstanceState) {
    super.onInitView(savedInstanceState);
    this.setContentLayout(com.solvidor.xprojects.R.layout.wo);
  }

  @Override
  @SuppressLint({"WrongConstant"})
  public void onDataLoaded(List<FeedItem> data, boolean isEnd) {
    if (!this.isAlive()) {
      return;
    }

    LoadMoreAdapter loadMoreAdapter = this.adapter;
    if (loadMoreAdapter != null) {
      loadMoreAdapter.appendData(data, isEnd);
    }

    RecyclerView recyclerView = getRecyclerView();
    if (recyclerView != null) {
      recyclerView.post(() -> reportVisibleItems());
    }

    PermissionHelper.request(new PermissionHelper.Builder<>(5, Boolean.TRUE));
  }
}
