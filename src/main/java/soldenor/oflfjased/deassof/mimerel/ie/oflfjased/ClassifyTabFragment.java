/*
 * Shows one category tab of a resource grid as a lazily loaded fragment. It hosts a RecyclerView
 * with a grid layout, hands all data loading to a TabResourceRecyclerViewAdapter supplied through
 * bindAdapter, and mirrors the adapter's load callbacks into an ExceptionLayout state. The type
 * read from the arguments in onCreate sets the exception-layout height and the column count. Type
 * 0, the cutout tab, also reports visible stickers on scroll idle, refresh, visibility and drawer
 * changes. bindAdapter must run before onViewCreated for the grid to get its adapter, span lookup
 * and load callbacks. More data is loaded by the lazy load, the reload button and scrolling to the
 * end.
 */
package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.main.analytics.EventTracker;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags2;
import app.photo.editor.main.store.Dimens;
import app.photo.editor.main.store.Ids;
import app.sticker.sdk.store.ie.LayoutIds;
import app.photo.editor.main.store.Strings;
import app.photo.editor.core.resource.adapter.TabResourceRecyclerViewAdapter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.photo.editor.main.theme.mode.DarkModeManager;
import app.camera.core.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import renriria.ExceptionLayout;

public final class ClassifyTabFragment extends LazyLoadFragment {
    /**
     * Created in onViewCreated and null before then, which reportVisibleItems and the
     * scroll-to-top listener check for.
     */
    public GridLayoutManager layoutManager;
    public String classifyName;
    /**
     * The default 4 holds only until onCreate overwrites it from the arguments.
     */
    public int classifyType = 4;
    /**
     * Cleared once a load-more fails, after which scrolling to the end no longer loads. The reload
     * button still calls loadMore directly.
     */
    public boolean autoLoadMore = true;
    /**
     * Last state passed to updateLayoutState. It is kept so onViewCreated can reapply it to a
     * freshly inflated view when callbacks arrived while no view existed.
     */
    public ExceptionLayout.LayoutState layoutState = ExceptionLayout.LayoutState.LOADING;
    /**
     * Dark-mode flag as recorded in onCreate or the last rebind. onFragmentVisible compares it
     * with the current mode.
     */
    public boolean darkModeApplied;
    public TabResourceRecyclerViewAdapter tabAdapter;
    /**
     * Registered only for the cutout tab and unregistered in onDestroyView.
     */
    public DrawerStateMonitor.OnDrawerStateChangeListener drawerListener;
    /**
     * Set by scrollToTop and consumed by applyPendingScrollToTop. Null and false both mean nothing
     * is pending.
     */
    public Boolean pendingScrollToTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkModeApplied = DarkModeManager.Companion.isDarkMode();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("classify_id");
        }
        Bundle arguments2 = getArguments();
        // A missing bundle or name becomes an empty string, so classifyName is not null after
        // onCreate.
        classifyName = arguments2 == null ? null : arguments2.getString("classify_name");
        if (classifyName == null) {
            classifyName = "";
        }
        Bundle arguments3 = getArguments();
        int classifyType1 = arguments3 == null ? 0 : arguments3.getInt("classify_type");
        // Maps the stored type onto the set 0, 1, 2, 3, 4, 6 and 10, and any other value becomes
        // 5. For example 7 becomes 5 and 6 stays 6. A missing bundle yields 0, the cutout type.
        classifyType = classifyType1 != 0 ? classifyType1 != 1 ? classifyType1 != 2 ? classifyType1 != 3 ? classifyType1 != 4 ? classifyType1 != 6 ? classifyType1 != 10 ? 5 : 10 : 6 : 4 : 3 : 2 : 1 : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_tab_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DrawerStateMonitor.OnDrawerStateChangeListener listener = drawerListener;
        if (listener != null) {
            DrawerStateMonitor.Companion.getInstance().removeDrawerStateChangeListener(listener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int columnCount;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The cutout tab gets its own exception-layout height and every other type uses the
        // sticker height. The casts expect the inflated layout to contain the exception layout.
        if (classifyType == 0) {
            View view2 = getView();
            ((ExceptionLayout) (view2 == null ? null : view2.findViewById(Ids.resource_exception_layout))).getLayoutParams().height = getResources().getDimensionPixelSize(Dimens.exception_cutout_tab_height);
        } else {
            View view3 = getView();
            ((ExceptionLayout) (view3 == null ? null : view3.findViewById(Ids.resource_exception_layout))).getLayoutParams().height = getResources().getDimensionPixelSize(Dimens.exception_sticker_tab_height);
        }
        // Types 0-3 use three columns, types 4, 6 and 10 use four, any other type three.
        int type = classifyType;
        // For example, type 10 keeps four columns and also switches the adapter to a dark
        // background, while type 5 reaches the inner else and gets three.
        columnCount = 4;
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            if (type != 4 && type != 6) {
                if (type == 10) {
                    TabResourceRecyclerViewAdapter tabAdapter = this.tabAdapter;
                    if (tabAdapter != null) {
                        tabAdapter.setUseDarkBackground(true);
                    }
                } else {
                    columnCount = 3;
                }
            }
        } else {
            columnCount = 3;
        }
        // A new layout manager is built for each created view, since the old view and its manager
        // are discarded.
        this.layoutManager = new GridLayoutManager(getContext(), columnCount);
        TabResourceRecyclerViewAdapter tabAdapter2 = this.tabAdapter;
        if (tabAdapter2 != null) {
            GridLayoutManager gridLayoutManager = this.layoutManager;
            Intrinsics.checkNotNull(gridLayoutManager);
            // The adapter's span lookup is tied to this particular layout manager, so it has to be
            // applied again each time the manager is recreated.
            tabAdapter2.applySpanSizeLookup(gridLayoutManager);
        }
        // Reapplies the last recorded state, because the lazy load started in super.onViewCreated
        // may already have changed it before the exception layout was configured.
        updateLayoutState(this.layoutState);
        View view4 = getView();
        RecyclerView recyclerView = (RecyclerView) (view4 == null ? null : view4.findViewById(Ids.recyclerView));
        GridLayoutManager gridLayoutManager2 = this.layoutManager;
        Intrinsics.checkNotNull(gridLayoutManager2);
        recyclerView.setLayoutManager(gridLayoutManager2);
        recyclerView.setAdapter(this.tabAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        recyclerView.setItemAnimator(null);
        // The decoration reads this recycler view's adapter, set just above, to find the last
        // item.
        recyclerView.addItemDecoration(new BottomSpaceDecoration(recyclerView, this));
        View view5 = getView();
        ((ExceptionLayout) (view5 == null ? null : view5.findViewById(Ids.resource_exception_layout))).setReloadOnclickListener(new ExceptionLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                // Calls loadMore directly, so a retry works even after autoLoadMore was cleared.
                ClassifyTabFragment.this.loadMore();
            }
        });
        // Runs after the layout manager exists, so a scrollToTop request made earlier can take
        // effect on this view.
        applyPendingScrollToTop();
        // Only the cutout tab listens for drawer changes, and the null check keeps the same
        // listener from being created twice.
        if (isCutoutTab() && this.drawerListener == null) {
            this.drawerListener = new DrawerStateMonitor.OnDrawerStateChangeListener() {
                @Override
                public void onDrawerStateChanged(int state) {
                    // Reports only while the fragment is flagged as visible to the user.
                    if (ClassifyTabFragment.this.isVisibleToUser()) {
                        ClassifyTabFragment.this.reportVisibleItems();
                    }
                }
            };
            DrawerStateMonitor monitor = DrawerStateMonitor.Companion.getInstance();
            DrawerStateMonitor.OnDrawerStateChangeListener listener = this.drawerListener;
            Intrinsics.checkNotNull(listener);
            monitor.addDrawerStateChangeListener(listener);
        }
    }

    @Override
    public void onLazyLoad() {
        // Called from super.onViewCreated for the first view only. The first load therefore starts
        // before the grid and exception layout are configured, and states set in the meantime are
        // stored and reapplied later in onViewCreated.
        loadMore();
    }

    public final boolean isCutoutTab() {
        return classifyType == 0;
    }

    public final void bindAdapter(TabResourceRecyclerViewAdapter tabResourceRecyclerViewAdapter) {
        Intrinsics.checkNotNullParameter(tabResourceRecyclerViewAdapter, "tabResourceRecyclerViewAdapter");
        // Replaces any earlier adapter, and the state listener below is installed on the new one.
        this.tabAdapter = tabResourceRecyclerViewAdapter;
        TabResourceRecyclerViewAdapter tabAdapter2 = this.tabAdapter;
        if (tabAdapter2 != null) {
            // Each adapter callback maps to one exception-layout state. Refresh-empty maps to
            // ERROR, load start to LOADING, load empty to EMPTY, load-more empty to NO_NET, and
            // the other four to DATA.
            tabAdapter2.setFragmentStateListener(new TabResourceRecyclerViewAdapter.FragmentStateListener() {
                @Override
                public void onRefreshEmpty() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.ERROR);
                }

                @Override
                public void onLoadStart() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.LOADING);
                }

                @Override
                public void onLoadMoreSuccess() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.DATA);
                    // isAdded guards getContext, which returns null once the fragment is detached.
                    if (ClassifyTabFragment.this.isAdded()) {
                        ToastUtils.show(ClassifyTabFragment.this.getContext(), Strings.no_network);
                    }
                }

                @Override
                public void onLoadEmpty() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.EMPTY);
                }

                @Override
                public void onLoadMoreEmpty() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.NO_NET);
                }

                @Override
                public void onRefreshSuccess() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.DATA);
                    if (ClassifyTabFragment.this.isAdded()) {
                        ToastUtils.show(ClassifyTabFragment.this.getContext(), Strings.store_load_failed);
                    }
                }

                @Override
                public void onLoadMoreFailed() {
                    // Stops scroll-triggered loading; this class never sets the flag back to true.
                    ClassifyTabFragment.this.autoLoadMore = false;
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.DATA);
                }

                @Override
                public void onRefreshStart() {
                    ClassifyTabFragment.this.updateLayoutState(ExceptionLayout.LayoutState.DATA);
                    if (ClassifyTabFragment.this.isVisibleToUser()) {
                        View view = ClassifyTabFragment.this.getView();
                        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(Ids.recyclerView));
                        if (recyclerView != null) {
                            // Posted so the report runs after the refreshed items are laid out and
                            // the visible range is current.
                            recyclerView.post(() -> ClassifyTabFragment.this.reportVisibleItems());
                        }
                    }
                }
            });
        }
    }

    // Reports the stickers currently on screen in the cutout tab, unless the drawer is in state 2.
    public final void reportVisibleItems() {
        // isCutoutTab and the type check test the same condition. The drawer monitor's selected
        // tab index must also be 0.
        if (isCutoutTab() && DrawerStateMonitor.Companion.getInstance().getSelectedTabIndex() == 0 && classifyType == 0) {
            int drawerState = DrawerStateMonitor.Companion.getInstance().getDrawerState();
            // The layout manager and adapter are null before onViewCreated and bindAdapter, so
            // reporting is skipped until both exist.
            if (drawerState != 2 && this.layoutManager != null && this.tabAdapter != null) {
                GridLayoutManager gridLayoutManager = this.layoutManager;
                Intrinsics.checkNotNull(gridLayoutManager);
                int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                GridLayoutManager gridLayoutManager2 = this.layoutManager;
                Intrinsics.checkNotNull(gridLayoutManager2);
                int findLastVisibleItemPosition = gridLayoutManager2.findLastVisibleItemPosition();
                // Either visible position is -1 when no item is shown. This check rejects that
                // case, and the next one rejects a last position at or beyond the adapter's item
                // count.
                if (findFirstVisibleItemPosition >= 0 && findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                    TabResourceRecyclerViewAdapter tabAdapter2 = this.tabAdapter;
                    Intrinsics.checkNotNull(tabAdapter2);
                    if (findLastVisibleItemPosition < tabAdapter2.getItemCount()) {
                        String stickerIds = "";
                        int stickerCount = 0;
                        // Walks from the first to the last visible position inclusive. The break
                        // on equality ends the walk after the last position has been handled.
                        if (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                            while (true) {
                                int nextPosition = findFirstVisibleItemPosition + 1;
                                TabResourceRecyclerViewAdapter tabAdapter3 = this.tabAdapter;
                                Object item = tabAdapter3 == null ? null : tabAdapter3.getItemAt(findFirstVisibleItemPosition);
                                // Non-Sticker items are skipped. For example, if positions 3 to 5
                                // hold stickers "a", a header and "b", then stickerIds is "a,b" and
                                // stickerCount is 2.
                                if (item instanceof Sticker) {
                                    stickerCount++;
                                    if (stickerIds.length() == 0) {
                                        stickerIds = ((Sticker) item).getId();
                                    } else {
                                        stickerIds = String.valueOf(stickerIds) + ',' + ((Sticker) item).getId();
                                    }
                                }
                                if (findFirstVisibleItemPosition == findLastVisibleItemPosition) {
                                    break;
                                }
                                findFirstVisibleItemPosition = nextPosition;
                            }
                        }
                        // Entrance is 0 for drawer state 0 and 1 for any other state reaching
                        // here. An empty id list makes the logger send nothing.
                        MaterialClickLogger.logMaterialClick(stickerIds, "cutout_edit_page", drawerState != 0 ? 1 : 0, String.valueOf(stickerCount));
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentVisible() {
        TabResourceRecyclerViewAdapter tabAdapter2 = this.tabAdapter;
        // Reporting is posted only when the adapter holds items, and it runs after the pending
        // layout so the visible range is current.
        if ((tabAdapter2 == null ? 0 : tabAdapter2.getItemCount()) > 0) {
            View view = getView();
            ((RecyclerView) (view == null ? null : view.findViewById(Ids.recyclerView))).post(() -> reportVisibleItems());
        }
        // Rebinds every item when dark mode is on but the recorded flag says it was off, then
        // records the current mode.
        if (!this.darkModeApplied && DarkModeManager.Companion.isDarkMode()) {
            RecyclerView.Adapter adapter = this.tabAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            this.darkModeApplied = DarkModeManager.Companion.isDarkMode();
        }
        String categoryName = this.classifyName;
        // onCreate sets the name to at least an empty string, so this throw is reached only if
        // onCreate has not run.
        if (categoryName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClassifyName");
            throw null;
        }
        // Logs a fixed event labelled with this tab's category name on every visibility.
        EventTracker.onEvent("二级分类点击", null, categoryName, null, null);
    }

    public final void applyPendingScrollToTop() {
        // areEqual against TRUE treats a null flag the same as false.
        if (Intrinsics.areEqual(this.pendingScrollToTop, Boolean.TRUE)) {
            // Cleared before scrolling so each request is applied once.
            this.pendingScrollToTop = false;
            View view = getView();
            RecyclerView rv = (RecyclerView) (view == null ? null : view.findViewById(Ids.recyclerView));
            final ViewTreeObserver observer = rv.getViewTreeObserver();
            // The scroll waits for the first global layout in which the list has a non-zero
            // measured height. Passes with height 0 leave the listener registered for the next
            // layout.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = ClassifyTabFragment.this.getView();
                    // If the view is gone, the listener returns without scrolling and stays
                    // registered.
                    if ((view == null ? null : view.findViewById(Ids.recyclerView)) == null) {
                        return;
                    }
                    View view2 = ClassifyTabFragment.this.getView();
                    if (((RecyclerView) (view2 == null ? null : view2.findViewById(Ids.recyclerView))).getMeasuredHeight() > 0) {
                        LinearLayoutManager manager = ClassifyTabFragment.this.layoutManager;
                        if (manager != null) {
                            manager.scrollToPosition(0);
                        }
                        // The flag picks between removeOnGlobalLayoutListener and the older
                        // removeGlobalOnLayoutListener. Both unregister this listener so the
                        // scroll happens once.
                        if (FeatureFlags2.supportsRemoveOnGlobalLayoutListener) {
                            View view3 = ClassifyTabFragment.this.getView();
                            ((RecyclerView) (view3 == null ? null : view3.findViewById(Ids.recyclerView))).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                        View view4 = ClassifyTabFragment.this.getView();
                        ((RecyclerView) (view4 == null ? null : view4.findViewById(Ids.recyclerView))).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    public final void loadMore() {
        TabResourceRecyclerViewAdapter tabAdapter2 = this.tabAdapter;
        if (tabAdapter2 != null) {
            tabAdapter2.loadMore();
        }
    }

    public final void loadMoreIfAutoLoad() {
        // Used only by the scroll listener, so a failed load-more stops automatic loading but not
        // manual reloads.
        if (this.autoLoadMore) {
            loadMore();
        }
    }

    public final void scrollToTop() {
        // The flag is set even when the view exists. It is consumed only in onViewCreated, so the
        // next created view also starts at the top.
        this.pendingScrollToTop = true;
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(Ids.recyclerView));
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public final void updateLayoutState(ExceptionLayout.LayoutState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Recorded even when there is no view, so onViewCreated can reapply it.
        this.layoutState = state;
        View view = getView();
        ExceptionLayout exceptionLayout = (ExceptionLayout) (view == null ? null : view.findViewById(Ids.resource_exception_layout));
        if (exceptionLayout != null) {
            exceptionLayout.setLayoutState(state);
        }
    }

    /**
     * Reports visible stickers when scrolling settles and asks for more data when a downward
     * scroll reaches the end.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {
        public ScrollListener() {
            Intrinsics.checkNotNullParameter(ClassifyTabFragment.this, "this$0");
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, newState);
            // Reporting happens once scrolling
            // stops, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ClassifyTabFragment.this.reportVisibleItems();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                // Content remains below while extent plus offset is under the range. For example,
                // extent 800 and offset 1100 against range 2000 returns early, while offset 1200
                // reaches 2000 and continues.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() < recyclerView.computeVerticalScrollRange()) {
                    return;
                }
                // Types 1 and 3 never load more from scrolling.
                if (ClassifyTabFragment.this.classifyType != 1 && ClassifyTabFragment.this.classifyType != 3) {
                    ClassifyTabFragment.this.loadMoreIfAutoLoad();
                }
            }
        }
    }
}
