/*
 * Shows one sticker category as a four-column grid whose data, paging and item actions live in a
 * TabResourceRecyclerViewAdapter that is injected through setTabAdapter before the view is built.
 * The adapter reports its loading progress through a FragmentStateListener, and the fragment turns
 * those events into ExceptionLayout states. The state is cached in layoutState, so it is kept
 * until a view exists to show it. Exposure reports of the visible stickers are sent for the first
 * tab only: when scrolling stops, on refresh, when the tab becomes visible and when the drawer
 * state changes. Processed stickers arrive through onProcessed, are remembered for
 * reloadCurrentPage and are passed on to the ShapeCallback.
 */
package studio.beldarex.app.feature.ui.tab.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.common.base.util.gameplay.VipStatus;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags2;
import app.sticker.sdk.store.ie.LayoutIds;
import studio.beldarex.app.feature.ui.StringIds;
import studio.beldarex.app.feature.ui.ViewIds;
import studio.beldarex.app.feature.ui.base.BaseLazyFragment;
import studio.beldarex.app.feature.ui.base.DrawerStateManager;
import studio.beldarex.app.feature.ui.base.ExposureReporter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.photo.editor.core.resource.adapter.TabResourceRecyclerViewAdapter;
import app.camera.core.util.ToastUtils;
import app.ui.editor.panel.sticker.callback.ProcessCallback;
import app.ui.editor.panel.sticker.callback.ShapeCallback;

import renriria.ExceptionLayout;

public final class CategoryTabFragment extends BaseLazyFragment implements ProcessCallback {
    
    /**
     * Replaced in onCreate by the value read from the arguments, so the initial 4 only holds until
     * then.
     */
    public int classifyType = 4;
    //是否允许加载下一页
    public boolean loadMoreEnabled = true;
    /**
     * Last state passed to setLoadState. onViewCreated applies it again because adapter callbacks
     * can arrive while no view exists.
     */
    public ExceptionLayout.LayoutState layoutState = ExceptionLayout.LayoutState.LOADING;
    /**
     * Set by scrollListToTop. Both null and false mean no scroll is pending, which is why
     * observeLayoutForScroll compares it with Boolean.TRUE.
     */
    public Boolean scrollToTopPending;

    //当前操作的贴图id
    public int resourceId;
    /**
     * Type, cache key and sticker from the last onProcessed call, which reloadCurrentPage replays.
     * The id and type start at -1 before any item has been processed.
     */
    public int resourceType;
    public String cacheKey;
    public Sticker resourceInfo;

    /**
     * Drawer listener registered only for the first tab, kept here so onDestroyView can unregister
     * it.
     */
    public DrawerStateManager.OnDrawerStateChangeListener pageListener;

    public CategoryTabFragment() {
        super();
        resourceId = -1;
        resourceType = -1;
    }

    public TabResourceRecyclerViewAdapter tabAdapter;

    /**
     * Receives the processed sticker in onProcessed. It may stay null, and then nothing is
     * forwarded.
     */
    public ShapeCallback processCallback;

    public LinearLayoutManager layoutManager;

    /**
     * VIP status captured in onCreate. onRefreshVisible compares it with the current status to
     * detect a later upgrade.
     */
    public boolean flagChecked;

    @Override
    public void onLazyLoad() {
        // The first lazy load asks the adapter for the next page the first time the tab is shown.
        loadNextPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flagChecked = VipStatus.Companion.isVip();
        // The arguments come from CategoryTabFragmentFactory. Without arguments, type stays 0,
        // which maps to the first tab.
        int type = 0;
        if (getArguments() != null) {
            getArguments().getInt("classify_id");
        }
        if (getArguments() != null) {
            getArguments().getString("classify_name");
        }
        if (getArguments() != null) {
            type = getArguments().getInt("classify_type");
        }
        // Known types are kept as they are, any other value becomes 5
        int classifyType = 5;
        // For example, a type of 5 or 7 ends as 5, which onViewCreated treats as the
        // dark-background category.
        switch (type) {
            case 0:
                classifyType = 0;
                break;
            case 1:
                classifyType = 1;
                break;
            case 2:
                classifyType = 2;
                break;
            case 3:
                classifyType = 3;
                break;
            case 4:
                classifyType = 4;
                break;
            case 6:
                classifyType = 6;
                break;
            case 10:
                classifyType = 10;
                break;
            default:
                break;
        }
        this.classifyType = classifyType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_tab_layout_v2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageListener != null) {
            DrawerStateManager.Companion.getInstance().removeDrawerStateChangeListener(pageListener);
        }
        // The adapter is held by the fragment and survives onDestroyView, so both listeners are
        // detached to stop it calling back into a fragment that has no view.
        TabResourceRecyclerViewAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null) {
            tabAdapter.setFragmentStateListener(null);
            tabAdapter.setItemClickListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four columns. GridLayoutManager extends LinearLayoutManager, so reportExposure can use
        // findFirstVisibleItemPosition and findLastVisibleItemPosition on this field.
        layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);

        // Applies the cached state again now that the exception layout exists.
        setLoadState(layoutState);

        final RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // Type 5, the fallback for unknown types, uses the dark background, and every other type
        // uses the light one.
        if (classifyType == 5) {
            TabResourceRecyclerViewAdapter adapter = tabAdapter;
            if (adapter != null) {
                adapter.setUseDarkBackground(true);
            }
        } else {
            TabResourceRecyclerViewAdapter adapter = tabAdapter;
            if (adapter != null) {
                adapter.setUseDarkBackground(false);
            }
        }
        // Uses the adapter set by setTabAdapter before this point. A later setTabAdapter call does
        // not reach this RecyclerView.
        recyclerView.setAdapter(tabAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // With no item animator, item updates are drawn without change animations.
        recyclerView.setItemAnimator(null);
        ((ExceptionLayout) view.findViewById(ViewIds.resource_exception_layout)).setReloadOnclickListener(new ExceptionLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                // The retry button asks for the next page again whether or not loadMoreEnabled is
                // set.
                loadNextPage();
            }
        });
        // Handles a scrollListToTop request that was made before this view existed.
        observeLayoutForScroll();
        // Only the first tab listens for drawer changes, and a change triggers an exposure report
        // only while the tab is visible to the user.
        if (isFirstTab() && pageListener == null) {
            pageListener = new DrawerStateManager.OnDrawerStateChangeListener() {
                @Override
                public void onStateChanged(int state) {
                    if (isVisibleToUser()) {
                        reportExposure();
                    }
                }
            };
            DrawerStateManager.Companion.getInstance().addDrawerStateChangeListener(pageListener);
        }
    }

    public final void scrollListToTop() {
        // The flag stays set, so the next onViewCreated repeats the scroll once the list has a
        // height. With no view, only the flag is recorded.
        scrollToTopPending = true;
        View view = getView();
        View findViewById = view == null ? null : view.findViewById(ViewIds.recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) findViewById;
        if (recyclerView2 != null) {
            recyclerView2.scrollToPosition(0);
        }
    }

    public final void observeLayoutForScroll() {
        // The flag is consumed at once, so one request produces one layout listener.
        if (Boolean.TRUE.equals(scrollToTopPending)) {
            scrollToTopPending = false;
            View view = getView();
            View findViewById = view == null ? null : view.findViewById(ViewIds.recyclerView);
            ((RecyclerView) findViewById).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    View view = getView();
                    View findViewById = view == null ? null : view.findViewById(ViewIds.recyclerView);
                    if (((RecyclerView) findViewById) == null) {
                    } else {
                        View view3 = getView();
                        View findViewById2 = view3 == null ? null : view3.findViewById(ViewIds.recyclerView);
                        // Waits for a layout pass with a non-zero height. Until then the listener
                        // stays attached and runs on every global layout.
                        if (((RecyclerView) findViewById2).getMeasuredHeight() > 0) {
                            LinearLayoutManager it = layoutManager;
                            if (it != null) {
                                it.scrollToPosition(0);
                            }
                            // A feature flag chooses between the current ViewTreeObserver removal
                            // method and the older, differently named one.
                            if (FeatureFlags2.supportsRemoveOnGlobalLayoutListener) {
                                View view4 = getView();
                                View findViewById3 = view4 == null ? null : view4.findViewById(ViewIds.recyclerView);
                                ((RecyclerView) findViewById3).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                View view5 = getView();
                                View findViewById4 = view5 == null ? null : view5.findViewById(ViewIds.recyclerView);
                                ((RecyclerView) findViewById4).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Paging is handed over entirely to the adapter, and with no adapter this does nothing.
     */
    public final void loadNextPage() {
        TabResourceRecyclerViewAdapter adapter = tabAdapter;
        if (adapter != null) {
            adapter.loadMore();
        }
    }

    public final void loadNextIfEnabled() {
        // Paging triggered by scrolling goes through here, so it stops once onLoadMoreFailed
        // clears loadMoreEnabled.
        if (loadMoreEnabled) {
            loadNextPage();
        }
    }

    /**
     * Type 0 marks the tab that reports exposure and listens to drawer state.
     */
    public final boolean isFirstTab() {
        return classifyType == 0;
    }

    public final void reportExposure() {
        if (!isFirstTab()) {
            return;
        } else {
            // A report is made only while the drawer state is 0, and an entry source of 2 skips
            // it.
            if (DrawerStateManager.Companion.getInstance().getDrawerState() == 0 && classifyType == 0) {
                int entrySource = DrawerStateManager.Companion.getInstance().getEntrySource();
                boolean isFromColorpick = entrySource == 2;
                if (isFromColorpick) {
                } else {
                    LinearLayoutManager linearLayoutManager = layoutManager;
                    if (linearLayoutManager != null && tabAdapter != null) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        LinearLayoutManager linearLayoutManager2 = layoutManager;
                        int lastVisibleItemPosition = linearLayoutManager2.findLastVisibleItemPosition();
                        // Guards against a first position of -1, which RecyclerView returns when
                        // no item is visible, and against positions past the adapter's item count.
                        if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition <= lastVisibleItemPosition) {
                            TabResourceRecyclerViewAdapter tabAdapterItemCount2 = tabAdapter;
                            if (lastVisibleItemPosition < tabAdapterItemCount2.getItemCount()) {
                                String it = "";
                                int tabAdapterItemCount = 0;
                                // Walks from first to last inclusive, joining the ids of Sticker
                                // items with commas and counting them, while other item types are
                                // skipped. For example, visible positions 2 to 4 with stickers at
                                // 2 and 4 whose ids are x and y give the ids x,y and a count of 2.
                                if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                                    int pos = firstVisibleItemPosition;
                                    while (true) {
                                        int nextPos = pos + 1;
                                        TabResourceRecyclerViewAdapter tabAdapter = this.tabAdapter;
                                        Object itemData = tabAdapter == null ? null : tabAdapter.getItemAt(pos);
                                        if (itemData instanceof Sticker) {
                                            ++tabAdapterItemCount;
                                            if (it.length() == 0) {
                                                it = ((Sticker) itemData).getStickerId();
                                            } else {
                                                it = it + "," + ((Sticker) itemData).getStickerId();
                                            }
                                        }
                                        if (pos == lastVisibleItemPosition) {
                                            break;
                                        }
                                        pos = nextPos;
                                    }
                                }
                                // The third argument is 1 for any non-zero entry source and 0
                                // otherwise, and the count is sent as a string.
                                ExposureReporter.report(it, "cutout_edit_page", entrySource != 0 ? 1 : 0, String.valueOf(tabAdapterItemCount));
                            }
                        }
                    }
                }
            }
        }
    }

    public final void setProcessCallback(ShapeCallback processCallback2) {
        processCallback = processCallback2;
    }

    @Override
    public void onProcessed(int resourceId2, int resourceType2, String cacheKey2, Sticker info) {
        resourceId = resourceId2;
        resourceType = resourceType2;
        // A null cache key throws here. By then the id and type are already stored, and no
        // callback is made.
        Objects.requireNonNull(cacheKey2);
        cacheKey = cacheKey2;
        resourceInfo = info;
        if (processCallback != null) {
            ShapeCallback processCallback2 = processCallback;
            if (processCallback2 != null) {
                processCallback2.onShape(resourceInfo);
            }
        }
    }

    /**
     * Must run before onViewCreated, which hands this adapter to the RecyclerView. When
     * sameStickerRevert is true, the fragment also becomes the adapter's item click listener.
     * Whenever the adapter is non-null, a state listener is installed that maps the adapter's
     * events to setLoadState.
     */
    public final void setTabAdapter(boolean sameStickerRevert, TabResourceRecyclerViewAdapter tabResourceRecyclerViewAdapter) {
        tabAdapter = tabResourceRecyclerViewAdapter;
        if (sameStickerRevert) {
            TabResourceRecyclerViewAdapter adapter = tabAdapter;
            if (adapter != null) {
                adapter.setItemClickListener(this);
            }
        }
        TabResourceRecyclerViewAdapter adapter2 = tabAdapter;
        if (adapter2 != null) {
            adapter2.setFragmentStateListener(new TabResourceRecyclerViewAdapter.FragmentStateListener() {

                @Override
                public void onLoadStart() {
                    setLoadState(ExceptionLayout.LayoutState.LOADING);
                }

                @Override
                public void onRefreshStart() {
                    setLoadState(ExceptionLayout.LayoutState.DATA);
                    // The report is posted to the RecyclerView's queue, so it runs later, after
                    // the refreshed items have had a chance to be laid out.
                    if (isVisibleToUser()) {
                        View view = getView();
                        View findViewById = view == null ? null : view.findViewById(ViewIds.recyclerView);
                        ViewGroup container = (RecyclerView) findViewById;
                        if (container != null) {
                            container.post(() -> {
                                    CategoryTabFragment.this.reportExposure();
                            });
                        }
                    }
                }

                @Override
                public void onRefreshSuccess() {
                    setLoadState(ExceptionLayout.LayoutState.DATA);
                    // The isAdded check guards getContext, which returns null once the fragment is
                    // detached.
                    if (isAdded()) {
                        ToastUtils.show(getContext(), StringIds.store_load_failed);
                    }
                }

                @Override
                public void onLoadMoreSuccess() {
                    setLoadState(ExceptionLayout.LayoutState.DATA);
                    if (isAdded()) {
                        ToastUtils.show(getContext(), StringIds.no_network);
                    }
                }

                @Override
                public void onRefreshEmpty() {
                    setLoadState(ExceptionLayout.LayoutState.ERROR);
                }

                @Override
                public void onLoadEmpty() {
                    setLoadState(ExceptionLayout.LayoutState.EMPTY);
                }

                @Override
                public void onLoadMoreFailed() {
                    loadMoreEnabled = false;
                    setLoadState(ExceptionLayout.LayoutState.DATA);
                }

                @Override
                public void onLoadMoreEmpty() {
                    setLoadState(ExceptionLayout.LayoutState.NO_NET);
                }

            });
        }
    }

    /**
     * Replays the last onProcessed values to the adapter. Before any item has been processed, the
     * id and type are -1 and the key and sticker are null.
     */
    public final void reloadCurrentPage() {
        TabResourceRecyclerViewAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null) {
            tabAdapter.handleItemAction(resourceId, resourceType, cacheKey, resourceInfo);
        }
    }

    public final void setLoadState(ExceptionLayout.LayoutState state) {
        // Stored first so the state is not lost when there is no view yet, and onViewCreated
        // applies it later.
        layoutState = state;
        View view = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(ViewIds.resource_exception_layout));
        if (exceptionLayout != null) {
            exceptionLayout.setLayoutState(state);
        }
    }

    @Override
    public void onRefreshVisible() {
        // When items are already loaded, an exposure report is posted for the newly visible tab.
        RecyclerView.Adapter tabAdapter2 = tabAdapter;
        boolean itemCountPositive = (tabAdapter2 == null ? 0 : tabAdapter2.getItemCount()) > 0;
        if (itemCountPositive) {
            View view = getView();
            View findViewById = view == null ? null : view.findViewById(ViewIds.recyclerView);
            ((RecyclerView) (findViewById)).post(() -> {
                reportExposure();
            });
        }
        // Refresh the list once the VIP state has turned on since the last check
        if (!flagChecked && VipStatus.Companion.isVip()) {
            if (tabAdapter2 != null) {
                tabAdapter2.notifyDataSetChanged();
            }
            // Only a change from false to true refreshes the list. flagChecked is not reset if VIP
            // later turns off, so such a change triggers nothing.
            flagChecked = VipStatus.Companion.isVip();
        }
    }

    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Exposure is reported once scrolling settles, not while it is in progress.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                // The list is at its bottom when extent plus offset reaches the range, for example
                // an extent of 800 plus an offset of 1200 against a range of 2000.
                boolean fullyVisible = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
                // Types 1 and 3 never load another page on scroll.
                if (fullyVisible && classifyType != 1 && classifyType != 3) {
                    loadNextIfEnabled();
                }
            }
        }


    }
}
