package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramerel.edit.free.wallpaper.video.WallpaperDeActivity;

import app.common.base.support.Strings;
import jalrito.wslo.deassof.Api;
import app.base.core.util.event.ClickGuard;
import com.common.library.util.ToastUtils;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.ui.LoadState;
import app.common.base.ui.ViewFragment;
import app.feature.content.library.data.DataLoader;
import com.solvidor.xprojects.R;
import app.feature.content.library.data.remote.model.ListItem;
import app.feature.content.library.data.remote.model.BaseItem;
import app.feature.content.library.data.remote.model.ResourceItem;
import app.feature.content.library.data.remote.filter.PagingFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import sdk.storage.prefs.PrefsHelper;

import renriria.ExceptionLayout;
import renriria.ScrollAwareSwipeLayout;

public final class SingleCategoryFragment extends ViewFragment {
    public String query;
    public int sortType;
    public boolean isPreview;
    public WallpaperListAdapter adapter;
    public int listMode;
    public PagingFilter paging;
    public boolean isRefreshing;
    public boolean lastRequestSucceeded;
    public ListItem category;
    public final ArrayList<Integer> loadedIds = new ArrayList<>();
    public boolean resumeHandled;
    public final DataLoader dataLoader;

    public SingleCategoryFragment() {
        DataLoader d = new DataLoader();
        d.setFailListener((code, msg) -> {
            if (adapter != null) {
                adapter.setStatus(LoadState.NET_ERROR);
            }
            if (!isRefreshing) {
                View view = getView();
                ((ScrollAwareSwipeLayout) (view == null ? null : view.findViewById(R.id.refresh_layout))).setRefreshing(false);
            }
            ToastUtils.showToast(getContext(), Strings.decode(""));
            return Unit.INSTANCE;
        });
        d.setSuccessListener(listResult -> {
            lastRequestSucceeded = listResult.isHasMore();
            boolean isEmpty;
            if (listResult.isHasMore()) {
                Collection items = listResult.getItems();
                if (items != null) {
                    isEmpty = items.isEmpty();
                } else {
                    isEmpty = true;
                }
                if (isEmpty) {
                    if (adapter != null) {
                        adapter.setStatus(LoadState.NO_DATA);
                    }
                    ToastUtils.showToast(getContext(), Strings.decode(""));
                    if (!isRefreshing) {
                        View view = getView();
                        ((ScrollAwareSwipeLayout) (view != null ? view.findViewById(R.id.refresh_layout) : null)).setRefreshing(false);
                    }
                    return Unit.INSTANCE;
                }
            }
            if (!isRefreshing) {
                loadedIds.clear();
            }
            ArrayList list = new ArrayList();
            Iterator<ResourceItem> iterator = ((List<ResourceItem>) (List) listResult.getItems()).iterator();
            while (iterator.hasNext()) {
                BaseItem item = iterator.next();
                if (!loadedIds.contains(item.getId())) {
                    loadedIds.add(item.getId());
                    list.add(item);
                }
            }
            if (adapter != null) {
                adapter.setStatus(LoadState.COMPLETE);
            }
            updateList(list, SingleCategoryFragment.this.isRefreshing);
            String source = Strings.decode(isPreview ? "" : "");
            ListItem currentCategory = SingleCategoryFragment.this.category;
            Api.reportLoad(source, null, null, null, null, null, null, null, null, null, null, null, null, currentCategory != null ? currentCategory.getName() : null, null, 24574, null);
            return Unit.INSTANCE;
        });
        this.dataLoader = d;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        this.setContentLayout(R.layout.fragment_single_category);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
    }

    public final void setupViews() {
        View view = getView();
        ScrollAwareSwipeLayout swipeLayout = (ScrollAwareSwipeLayout) (view == null ? null : view.findViewById(R.id.refresh_layout));
        StaggeredGridLayoutManager layoutManager;
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeColors(ContextCompat.getColor(swipeLayout.getContext(), R.color.colorPrimary));
            swipeLayout.setOnRefreshListener(() -> {
                refreshData(this);
            });
        }

        if (listMode == 0) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        }

        StaggeredGridLayoutManager lm = layoutManager;
        WallpaperListAdapter listAdapter = new WallpaperListAdapter(listMode == 1);
        listAdapter.setOnLoadMoreListener(() -> {
            requestLoad(this, Boolean.TRUE);
            return Unit.INSTANCE;
        });
        listAdapter.setOnRefreshListener(() -> {
            requestLoad(this, Boolean.FALSE);
            return Unit.INSTANCE;
        });
        listAdapter.setQuery(query);
        this.adapter = listAdapter;
        View listParent = getView();
        RecyclerView recyclerView = (RecyclerView) (listParent == null ? null : listParent.findViewById(R.id.rv_wallpaper_list));
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(lm);
        }

        View stateParent = getView();
        ExceptionLayout stateView = (ExceptionLayout) (stateParent != null ? stateParent.findViewById(R.id.page_load_state_view) : null);
        if (stateView != null) {
            stateView.setReloadOnclickListener(new ExceptionLayout.OnReloadClickListener() {
                @Override
                public void onReloadClick() {
                    requestLoad(SingleCategoryFragment.this, Boolean.FALSE);
                }
            });
        }

    }

    /** The page became the selected tab: its list loads again. */
    public final void refresh() {
        requestLoad(Boolean.FALSE);
    }

    public static final void refreshData(SingleCategoryFragment fragment) {
        fragment.requestLoad(Boolean.FALSE);
    }

    @Override
    public void showLoading() {
        View view = getView();
        ExceptionLayout stateView = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
        if (stateView != null) {
            stateView.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        }

    }

    @Override
    public void showError(String msg) {
        View view = getView();
        SwipeRefreshLayout layout = (ScrollAwareSwipeLayout) (view == null ? null : view.findViewById(R.id.refresh_layout));
        if (layout != null) {
            layout.setRefreshing(false);
        }

        View stateParent = getView();
        ExceptionLayout stateView = (ExceptionLayout) (stateParent != null ? stateParent.findViewById(R.id.page_load_state_view) : null);
        if (stateView != null) {
            stateView.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
        }

    }

    @Override
    public void hideLoading() {
        View view = getView();
        ExceptionLayout stateView = (ExceptionLayout) (view == null ? null : view.findViewById(R.id.page_load_state_view));
        if (stateView != null) {
            stateView.setLayoutState(ExceptionLayout.LayoutState.DATA);
        }

    }

    public final void updateList(List<ResourceItem> list, boolean isLoadMore) {
        BaseRecyclerAdapter baseAdapter;
        if (this.isAlive()) {
            View view = getView();
            ((ScrollAwareSwipeLayout) (view == null ? null : view.findViewById(R.id.refresh_layout))).setRefreshing(false);

            this.isRefreshing = isLoadMore;
            if (isLoadMore) {
                if (this.adapter != null) {
                    this.adapter.addItems(list);
                }
            } else {
                baseAdapter = this.adapter;
                if (baseAdapter != null) {
                    baseAdapter.setData(list);
                }
            }

            if (this.adapter != null) {
                this.adapter.setSelectionListener((position, id) -> onWallpaperClick(this, position, id));
            }

            PagingFilter currentPaging = this.paging;
            Integer third;
            if (currentPaging != null) {
                third = currentPaging.getThird();
            } else {
                third = null;
            }

            // Opens the viewer at the first item once both stored flags allow it, then clears the second flag.
            if (third != null && third.intValue() == 1
                    && PrefsHelper.getBoolean3(Api.getContext(), Strings.decode(""), Strings.decode(""), true)
                    && PrefsHelper.getBoolean3(Api.getContext(), Strings.decode(""), Strings.decode(""), false)) {
                WallpaperDeActivity.launch(this.getContext(), this.category, (ArrayList) (this.adapter != null ? this.adapter.getItems() : null), 0, this.paging, this.listMode, this.isPreview);
                PrefsHelper.saveFlag(Api.getContext(), Strings.decode(""), Strings.decode(""), false);
            }

            if (this.adapter != null) {
                this.adapter.setStatus(LoadState.COMPLETE);
            }

        }
    }

    public final void requestLoad(Boolean isLoadMore) {
        try {
            PagingFilter nextPaging = null;
                if (this.lastRequestSucceeded && Intrinsics.areEqual(isLoadMore, Boolean.TRUE)) {
                    ToastUtils.showToast(this.getContext(), Strings.decode(""));
                    if (this.adapter != null) {
                        this.adapter.setStatus(LoadState.NO_DATA);
                    }
                    View view = getView();
                    ((ScrollAwareSwipeLayout) (view != null ? view.findViewById(R.id.refresh_layout) : null)).setRefreshing(false);
                    return;
                }

                if (Intrinsics.areEqual(isLoadMore, Boolean.TRUE)) {
                    PagingFilter current = this.paging;
                    if (current != null) {
                        nextPaging = current.copy();
                    }
                } else {
                    nextPaging = this.createPager();
                }

                this.paging = nextPaging;
                this.isRefreshing = isLoadMore != null ? isLoadMore.booleanValue() : false;
                PagingFilter current = this.paging;
                if (current != null) {
                    dataLoader.loadPage(this.listMode, current, Intrinsics.areEqual(isLoadMore, Boolean.FALSE));
                }
        } catch (Throwable t) {
            throw t;
        }
    }

    public final PagingFilter createPager() {
        int sortType = this.sortType;
        if (sortType != 1) {
            switch (sortType) {
                case 2:
                    return new PagingFilter(1, 20, -1, -1);
                default:
                    return new PagingFilter(1, 20, 0, this.sortType);
            }
        } else {
            return new PagingFilter(1, 20, 1, -1);
        }
    }

    public final void retryIfLoadable() {
        if (this.adapter != null && this.adapter.canLoadMore()) {
            requestLoad((Boolean) null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.resumeHandled) {
            this.resumeHandled = true;
            this.requestLoad((Boolean) null);
            String source = Strings.decode("");
            String id = null;
            ListItem currentCategory = this.category;
            if (currentCategory != null) {
                id = currentCategory.getName();
            }

            Api.reportView(source, null, null, null, null, null, null, id, null, null, null, 1918, null);
        }

    }

    @Override
    public void hideLoad() {
        View view = getView();
        SwipeRefreshLayout layout = (ScrollAwareSwipeLayout) (view == null ? null : view.findViewById(R.id.refresh_layout));
        if (layout != null) {
            layout.setRefreshing(false);
        }

        View stateParent = getView();
        ExceptionLayout stateView = (ExceptionLayout) (stateParent != null ? stateParent.findViewById(R.id.page_load_state_view) : null);
        if (stateView != null) {
            stateView.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        ScrollAwareSwipeLayout swipeLayout = (ScrollAwareSwipeLayout) (view == null ? null : view.findViewById(R.id.refresh_layout));
        ViewGroup parent;
        if (swipeLayout != null) {
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.removeAllViews();
            ViewParent parentView = swipeLayout.getParent();
            if (parentView instanceof ViewGroup) {
                parent = (ViewGroup) parentView;
            } else {
                parent = null;
            }

            if (parent != null) {
                parent.removeAllViews();
            }
        }

        this.dataLoader.setFailListener(null);
        this.dataLoader.setSuccessListener(null);
        if (this.adapter != null) {
            WallpaperListAdapter listAdapter = this.adapter;
            listAdapter.setOnLoadMoreListener(null);
            listAdapter.setOnRefreshListener(null);
            listAdapter.setSelectionListener(null);
        }

        View listParent = getView();
        RecyclerView recyclerView = (RecyclerView) (listParent == null ? null : listParent.findViewById(R.id.rv_wallpaper_list));
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        this.adapter = null;
    }

    public SingleCategoryFragment(String key, int sortType, ListItem filter, int listMode) {
        this();
        this.sortType = sortType;
        this.query = key;
        this.category = filter;
        this.listMode = listMode;
        this.isPreview = true;
    }

    public static final void requestLoad(SingleCategoryFragment fragment, Boolean isLoadMore) {
        fragment.requestLoad(isLoadMore);
    }

    public static final void onWallpaperClick(SingleCategoryFragment fragment, int position, String id) {
        if (ClickGuard.allow(1500L)) {
            String source = Strings.decode(fragment.isPreview ? "" : "");
            String categoryName;
            if (fragment.category != null) {
                categoryName = fragment.category.getName();
            } else {
                categoryName = null;
            }

            Api.reportClick(source, null, null, null, null, null, null, null, null, null, categoryName, null, null, null, null, null, id, 64510, null);
            Context context = fragment.getContext();
            ArrayList items;
            if (fragment.adapter != null) {
                items = (ArrayList) fragment.adapter.getItems();
            } else {
                items = null;
            }
            WallpaperDeActivity.launch(context, fragment.category, items, position, fragment.paging, fragment.listMode, fragment.isPreview);
        }
    }

}
