package app.ui.main.home.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.filter.camera.lite.R;

import app.common.core.support.StringCodec;
import app.common.core.util.prefs.AppSettings;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.common.core.support.mvp.view.contract.TemplateFeedView;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.display.DisplayUtils;
import app.common.base.ui.LoadState;
import app.common.base.ui.LoadMoreAdapter;
import app.common.base.ui.ViewFragment;
import app.core.common.toast.ToastHelper;
import app.feature.core.ui.listener.FeedScrollListener;
import app.feature.core.ui.presenter.TemplateFeedPresenter;

import java.util.List;

import renriria.ExceptionLayout;

public final class TemplateFeedFragment extends ViewFragment implements TemplateFeedView, ExceptionLayout.ReloadListener {
    public TemplateListAdapter adapter;
    public TemplateFeedPresenter presenter;
    public boolean isFirstResume = true;
    public int initialPage = -1;
    public FeedScrollListener listener;
    private static final String KEY_INITIAL_PAGE = "template_feed_initial_page";

    static {
        StringCodec.decode("");
    }

    public TemplateFeedFragment(int i) {
        this();
        initialPage = i;
    }

    public TemplateFeedFragment() {
    }

    public final void setScrollListener(FeedScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInitView(Bundle bundle) {
        super.onInitView(bundle);
        setContentLayout(com.solvidor.xprojects.R.layout.wo);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            initialPage = bundle.getInt(KEY_INITIAL_PAGE, initialPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed));
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        adapter = null;
        presenter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INITIAL_PAGE, initialPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            TemplateFeedPresenter templateFeedPresenter = presenter;
            if (templateFeedPresenter != null) {
                templateFeedPresenter.refresh();
            }
            isFirstResume = false;
            return;
        }
        TemplateFeedPresenter templateFeedPresenter2 = presenter;
        if (kotlin.jvm.internal.Intrinsics.areEqual(
                templateFeedPresenter2 == null ? null : Boolean.valueOf(templateFeedPresenter2.needsRefresh()),
                Boolean.TRUE)) {
            TemplateFeedPresenter templateFeedPresenter3 = presenter;
            if (templateFeedPresenter3 != null) {
                templateFeedPresenter3.refresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, StringCodec.decode(""));
        super.onViewCreated(view, bundle);
        // The hooks are released with the view, so each new view gets its own presenter.
        TemplateFeedPresenter templateFeedPresenter = new TemplateFeedPresenter(initialPage);
        addHook(templateFeedPresenter);
        presenter = templateFeedPresenter;
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        if (AppSettings.isAgreementAccepted()) {
            View view = getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed))).setBackgroundColor(Color.WHITE);
        } else if (!StringCodec.decode("").isEmpty()) { // the colour is a hidden string, blank here
            View view = getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed)))
                    .setBackgroundColor(Color.parseColor(StringCodec.decode("")));
        }
        View contentView = getView();
        ((RecyclerView) (contentView == null ? null : contentView.findViewById(R.id.rv_template_feed)))
                .setLayoutManager(staggeredGridLayoutManager);
        final TemplateListAdapter templateFeedAdapter = new TemplateListAdapter();
        templateFeedAdapter.setLoadMoreEnabled(true);
        templateFeedAdapter.setOnLoadMoreListener(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                onLoadMore();
                return kotlin.Unit.INSTANCE;
            }

            public final void onLoadMore() {
                // With only a few items there is nothing more to page; finish the load-more instead
                if (templateFeedAdapter.getItemCount() <= 5) {
                    TemplateFeedFragment.this.onLoadMoreResult(Boolean.FALSE, null);
                    return;
                }
                TemplateFeedPresenter templateFeedPresenter = TemplateFeedFragment.this.presenter;
                if (templateFeedPresenter == null) {
                    return;
                }
                templateFeedPresenter.loadMore();
            }
        });
        templateFeedAdapter.setOnRetryListener(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                onRetry();
                return kotlin.Unit.INSTANCE;
            }

            public final void onRetry() {
                TemplateFeedPresenter templateFeedPresenter = TemplateFeedFragment.this.presenter;
                if (templateFeedPresenter == null) {
                    return;
                }
                templateFeedPresenter.retry();
            }
        });
        templateFeedAdapter.setListener(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object obj) {
                onItemClick((String) obj);
                return kotlin.Unit.INSTANCE;
            }

            public final void onItemClick(String templateId) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateId, StringCodec.decode(""));
                TemplateFeedPresenter templateFeedPresenter = TemplateFeedFragment.this.presenter;
                if (templateFeedPresenter == null) {
                    return;
                }
                templateFeedPresenter.onTemplateClick(templateId);
            }
        });
        templateFeedAdapter.setSelectedIndex(initialPage);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        this.adapter = templateFeedAdapter;
        View listView = getView();
        RecyclerView recyclerView = (RecyclerView) (listView == null ? null : listView.findViewById(R.id.rv_template_feed));
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView2, int i) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView2, StringCodec.decode(""));
                    super.onScrollStateChanged(recyclerView2, i);
                    if (i == RecyclerView.SCROLL_STATE_IDLE) {
                        FeedScrollListener listener = TemplateFeedFragment.this.listener;
                        if (listener == null) {
                            return;
                        }
                        listener.onScrollIdle();
                        return;
                    }
                    FeedScrollListener listener2 = TemplateFeedFragment.this.listener;
                    if (listener2 == null) {
                        return;
                    }
                    listener2.onScrolling();
                }
            });
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView2, RecyclerView.State state) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, StringCodec.decode(""));
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, StringCodec.decode(""));
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView2, StringCodec.decode(""));
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, StringCodec.decode(""));
                    // Top spacing for the first row of the two-column grid
                    if (recyclerView2.getChildAdapterPosition(view) < 2) {
                        Context ui_context = view.getContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ui_context, StringCodec.decode(""));
                        rect.top = (int) DisplayUtils.dpToPx(ui_context, 10.0f);
                    }
                }
            });
        }
        View stateView = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (stateView == null ? null : stateView.findViewById(R.id.page_load_state_view));
        if (exceptionLayout != null) {
            exceptionLayout.setReloadOnclickListener(this);
        }
    }

    public final void requestRefresh() {
        TemplateFeedPresenter templateFeedPresenter = presenter;
        if (templateFeedPresenter == null) {
            return;
        }
        templateFeedPresenter.retry();
    }

    public void scrollToTop() {
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed));
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        View view2 = getView();
        RecyclerView recyclerView2 = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_template_feed));
        if (recyclerView2 == null) {
            return;
        }
        recyclerView2.smoothScrollToPosition(0);
    }

    @Override
    public void onTemplatesLoaded(List<? extends Sticker> list, boolean loadMore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, StringCodec.decode(""));
        if (!isAlive()) {
            return;
        }
        BaseRecyclerAdapter baseRecyclerAdapter = adapter;
        if (baseRecyclerAdapter == null) {
            return;
        }
        baseRecyclerAdapter.setData(list);
    }

    @Override
    public void showLoading() {
        View view = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
        if (exceptionLayout == null) {
            return;
        }
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
    }

    @Override
    public void hideLoading() {
        View view = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
        if (exceptionLayout == null) {
            return;
        }
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
    }

    @Override
    public void showNetworkError(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, StringCodec.decode(""));
        View view = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
        if (exceptionLayout == null) {
            return;
        }
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
    }

    /** The presenter's first load failed (ViewFragment's error hook): the no-network state. */
    @Override
    public void showError(String msg) {
        showNetworkError(msg);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed));
        // The scroll position is read but does not affect the result
        if (recyclerView.getScrollY() == 0) {
        }
        return false;
    }

    @Override
    public void onLoadMoreResult(Boolean hasMore, String message) {
        if (!isAlive()) {
            return;
        }
        if (hasMore == null) {
            if (message != null && !kotlin.text.StringsKt.isBlank(message)) {
                LoadMoreAdapter loadStateAdapter = adapter;
                if (loadStateAdapter != null) {
                    loadStateAdapter.setLoadState(LoadState.NET_ERROR);
                }
                ToastHelper.show(requireContext(), message);
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(hasMore, Boolean.TRUE)) {
            LoadMoreAdapter loadStateAdapter2 = adapter;
            if (loadStateAdapter2 != null) {
                loadStateAdapter2.setLoadState(LoadState.COMPLETE);
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(hasMore, Boolean.FALSE)) {
            LoadMoreAdapter loadStateAdapter3 = adapter;
            if (loadStateAdapter3 != null) {
                loadStateAdapter3.setLoadState(LoadState.NO_DATA);
            }
        }
    }

    @Override
    public void onRefreshComplete(Boolean bool, String message) {
        if (!isAlive()) {
            return;
        }
        if (message != null && !kotlin.text.StringsKt.isBlank(message)) {
            ToastHelper.show(requireContext(), getString(com.solvidor.xprojects.R.string.a1g));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.FALSE)) {
            View view = getView();
            ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
            if (exceptionLayout != null) {
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
            }
            ToastHelper.show(requireContext(), getString(com.solvidor.xprojects.R.string.nx));
        } else {
            View view = getView();
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_template_feed));
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onHostResumed() {
        View view = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
        if (exceptionLayout == null) {
            return;
        }
        exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
    }

    @Override
    public void onReloadClick() {
        TemplateFeedPresenter templateFeedPresenter = presenter;
        if (templateFeedPresenter == null) {
            return;
        }
        templateFeedPresenter.refresh();
    }
}
