/*
 * Shows one sticker category as a five-column grid inside an ExceptionLayout that displays a
 * loading, empty, error or data state. The StickerAdapter must be bound with bindStickerPage or
 * setTabAdapter before the view is created, because initViews hands it to the RecyclerView only
 * once. The adapter's load callbacks drive setLayoutState, which also caches the state so
 * initViews can replay it if callbacks arrived before the layout existed. Loading starts on lazy
 * load and from the reload button, and reaching the bottom asks for the next page when loadMore is
 * set.
 */
package app.module.main.ui.edit.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.core.common.toast.ToastHelper;
import app.studio.main.feature.premium.state.PremiumState;
import app.editor.base.resource.sticker.ui.adapter.StickerAdapter;
import app.editor.canvas.layer.shape.listener.ShapeListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import soldenor.oflfjased.deassof.mimerel.ie.oflfjased.LazyLoadFragment;

import jalrito.wslo.deassof.Api;

import renriria.ExceptionLayout;

public class StickerPageFragment extends LazyLoadFragment {

    /**
     * Last state requested; LOADING is the one state initViews does not push to the layout, so a
     * fresh page leaves the layout as inflated.
     */
    public ExceptionLayout.LayoutState layoutState = ExceptionLayout.LayoutState.LOADING;

    // 展示数据的容器
    public StickerAdapter stickerPage;
    /** Whether the grid asks for the next page when scrolled to its end. */
    public boolean loadMore;
    /**
     * Premium unlock state seen at creation, or after the single redraw in onFragmentVisible; once
     * true, becoming visible no longer triggers redraws.
     */
    public boolean needRefresh = false;

    /**
     * Null until initViews runs; until then setLayoutState only stores the state.
     */
    public ExceptionLayout exceptionLayout;

    /** The grid, kept for scrollListToTop. */
    public RecyclerView listView;
    /** Told of a tap on a locked sticker (the sticker drag panel's page listener). */
    public ShapeListener pageListener;

    public static StickerPageFragment newInstance() {
        return new StickerPageFragment();
    }

    @Override
    public void onLazyLoad() {
        reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needRefresh = PremiumState.isUnlocked();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.amu);
        listView = recyclerView;
        exceptionLayout = view.findViewById(R.id.aj9);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(stickerPage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the grid sits at its bottom edge, so the
                // next page is requested only there, and only when loadMore is set and an adapter
                // is bound.
                if (loadMore && stickerPage != null && !view.canScrollVertically(1)) {
                    stickerPage.loadNextPage();
                }
            }
        });

        exceptionLayout.setReloadOnclickListener(() -> reload());
        // Replays a state the adapter reported while the view did not exist yet, for example EMPTY
        // from a load that finished before inflation.
        if (layoutState != ExceptionLayout.LayoutState.LOADING) {
            setLayoutState(layoutState);
        }
    }

    /**
     * The first lazy load and the retry button both go through loadNextPage; with no bound adapter
     * nothing loads.
     */
    public final void reload() {
        if (stickerPage == null) {
            return;
        }
        stickerPage.loadNextPage();
    }

    public void setLayoutState(ExceptionLayout.LayoutState state) {
        layoutState = state;
        if (exceptionLayout != null) {
            exceptionLayout.setLayoutState(state);
        }
    }

    /**
     * Maps adapter callbacks to layout states: an empty refresh or empty load-more shows EMPTY, a
     * failed refresh shows ERROR, and load start shows LOADING. Refresh start, refresh success and
     * both other load-more outcomes show DATA, and those two load-more outcomes also raise a
     * toast.
     */
    public void bindStickerPage(StickerAdapter stickerPage) {
        this.stickerPage = stickerPage;
        this.stickerPage.setStateListener(new StickerAdapter.LoadListener() {
            @Override
            public void onRefreshEmpty() {
                setLayoutState(ExceptionLayout.LayoutState.EMPTY);
            }

            @Override
            public void onRefreshSuccess() {
                setLayoutState(ExceptionLayout.LayoutState.DATA);
            }

            @Override
            public void onRefreshStart() {
                setLayoutState(ExceptionLayout.LayoutState.DATA);
            }

            @Override
            public void onLoadStart() {
                setLayoutState(ExceptionLayout.LayoutState.LOADING);
            }

            @Override
            public void onLoadMoreDone() {
                setLayoutState(ExceptionLayout.LayoutState.DATA);
                // The toast appears only while the fragment is added, because getContext() is null
                // once it is detached.
                if (isAdded()) {
                    ToastHelper.showToast(getContext(), Api.getContext().getString(R.string.amj));
                }
            }

            @Override
            public void onRefreshFailed() {
                setLayoutState(ExceptionLayout.LayoutState.ERROR);
            }

            @Override
            public void onLoadMoreEmpty() {
                setLayoutState(ExceptionLayout.LayoutState.EMPTY);
            }

            @Override
            public void onLoadMoreFailed() {
                setLayoutState(ExceptionLayout.LayoutState.DATA);
                if (isAdded()) {
                    ToastHelper.showToast(getContext(), R.string.a98);
                }
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        // Redraws once when premium was unlocked after creation. needRefresh false means the
        // unlock had not been seen, and setting it from isUnlocked(), now true, stops later
        // redraws. If it was already unlocked at onCreate, no redraw happens here.
        if (stickerPage != null && !needRefresh) {
            if (PremiumState.isUnlocked()) {
                stickerPage.notifyDataSetChanged();
                needRefresh = PremiumState.isUnlocked();
            }
        }
    }

    /** The page's listener for taps on locked stickers (the grid has no way to apply them). */
    public void setPageListener(ShapeListener listener) {
        this.pageListener = listener;
    }

    /** Binds the page's grid; loadMore says whether the grid asks for further pages at its end. */
    public void setTabAdapter(boolean loadMore, StickerAdapter adapter) {
        this.loadMore = loadMore;
        bindStickerPage(adapter);
        // The listener ignores position, tab id and name and passes only the sticker on;
        // TabPagePresenter binds through bindStickerPage instead, so its pages get no listener
        // from here.
        adapter.setItemClickListener((position, tabId, name, sticker) -> onLockedSticker(sticker));
    }

    public final void onLockedSticker(Sticker sticker) {
        if (pageListener != null) {
            pageListener.onShape(sticker);
        }
    }

    /** Redraws the page's stickers (their lock and download state may have changed). */
    public void reloadCurrentPage() {
        if (stickerPage != null) {
            stickerPage.notifyDataSetChanged();
        }
    }

    public void scrollListToTop() {
        // listView is null before initViews, so an early call does nothing.
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }
}
