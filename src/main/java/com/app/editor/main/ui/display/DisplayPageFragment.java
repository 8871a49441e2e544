/*
 * Shows one pager page: a three-column grid of items supplied by a DisplayChildListener, a status
 * layout for loading, empty, error and no-network states, and native ads placed into the grid by a
 * NativeAdLoader. onViewCreated reapplies the stored load state, builds the adapter with the
 * current listener, and then creates the ad loader, whose callbacks insert or update ads through
 * the adapter. The first onResume requests the page's data. Later arrivals come through
 * onDataRangeInserted or refreshPage, which switch to the data state when items exist and drive
 * the loader. The loader is released in onDestroy.
 */
package com.app.editor.main.ui.display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.main.common.LayoutIds;
import app.ui.home.main.common.IdRes2;
import app.client.core.ads.manager.NativeAdLoader;
import com.app.editor.main.ads.config.AdTags;
import com.app.editor.main.ads.nativead.NativeAdItem;

import adsdk.core.base.model.AdInfo;
import adsdk.runtime.base.AdDefaults;

import renriria.EditDisplayView;
import renriria.ExceptionLayout;

public final class DisplayPageFragment extends Fragment {

    /**
     * Must be set before onViewCreated, since that is when it is handed to the adapter; a later
     * change does not reach an existing adapter.
     */
    public DisplayChildListener childListener;
    public NativeAdLoader pageLoader;
    public DisplayChildAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Guards onResume so the first data request happens once per fragment instance.
     */
    public boolean initialLoadDone;
    public int index = -1;
    /**
     * Stored even while the fragment is not added, so onViewCreated can show it once the view
     * exists.
     */
    public EditDisplayView.EditDisplayStatus loadState = EditDisplayView.EditDisplayStatus.LOADING;

    public DisplayPageFragment() {

    }

    public void setLoadState(EditDisplayView.EditDisplayStatus statusCode) {
        this.loadState = statusCode;
        if (!this.isAdded()) {
            return;
        }
        // Each status maps to the ExceptionLayout state of the same name.
        switch (statusCode) {
            case DATA:
                ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setLayoutState(ExceptionLayout.LayoutState.DATA);
                break;
            case EMPTY:
                ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                break;
            case EMPTY_NO_TRY:
                ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
                break;
            case ERROR:
                ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setLayoutState(ExceptionLayout.LayoutState.ERROR);
                break;
            case LOADING:
                ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setLayoutState(ExceptionLayout.LayoutState.LOADING);
                break;
            case NO_NET:
                ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setLayoutState(ExceptionLayout.LayoutState.NO_NET);
                break;
        }
    }

    public void refreshPage(boolean loadnew) {
        if (!this.isAdded()) {
            return;
        }

        // Only a non-empty adapter switches to the data state; an empty one keeps whatever state
        // was last set.
        if (adapter != null && adapter.getItemCount() > 0) {
            setLoadState(EditDisplayView.EditDisplayStatus.DATA);
        }
        // With loadnew, the loader is rewound to position 0 before loadAds reads its current
        // index.
        if (loadnew) {
            if (pageLoader != null) {
                pageLoader.setCurrentIndex(0);
            }
            loadAds();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The loader reset runs after the adapter has been notified, leaving the loader at index 0
        // and mode 1 for the next ad pass.
        if (loadnew) {
            resetPages();
        }
    }

    public void loadData() {
        // The status layout shows loading until setLoadState or a data callback changes it.
        this.setLoadState(EditDisplayView.EditDisplayStatus.LOADING);
        if (childListener != null) {
            this.childListener.onPageLoadRequested(index);
        }
    }
    public void onDataRangeInserted(int index, int count) {

        if (!this.isAdded()) {
            return;
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            setLoadState(EditDisplayView.EditDisplayStatus.DATA);
        }
        if (pageLoader != null) {
            // count becomes the loader's item count before the loader is refreshed.
            pageLoader.setItemCount(count);
            pageLoader.refresh();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public void setChildListener(DisplayChildListener childFragmentListener) {
        this.childListener = childFragmentListener;
    }

    public void loadAds() {
        if (pageLoader == null) {
            return;
        }
        // prepare runs before the checks below, even when no ad ends up inserted.
        pageLoader.prepare();
        if (getContext() == null || !pageLoader.hasMore()) {
            return;
        }
        // An ad is inserted only when the current index lies inside the items. For example, with 5
        // items index 4 passes, but index 5 returns here.
        if ((adapter == null ? 0 : adapter.getItemCount()) <= pageLoader.getCurrentIndex()) {
            return;
        }

        AdInfo adInfo = pageLoader.getAdInfo();
        if (adInfo == null) {
            // The loader has no ad info yet, so fall back to a default one
            adInfo = new AdInfo(AdDefaults.getDefault(), null);
        }

        // 43 is the same value passed first to the loader's constructor.
        NativeAdItem nativeAdItem = new NativeAdItem(43, adInfo);
        if (adapter != null) {
            adapter.insertNativeAd(pageLoader.getCurrentIndex(), nativeAdItem, false);
        }
    }

    public void initPageLoader() {
        // Built after the view exists so the recycler view can be looked up and passed to the
        // loader; null is passed when there is no view.
        this.pageLoader = new NativeAdLoader(
                getContext(),
                43,
                AdTags.tagPrimary,
                44,
                AdTags.tagTertiary,
                "collage_page",
                new NativeAdLoader.AdCallback() {

                    @Override
                    public void onAdInserted(int index, NativeAdItem result, boolean scrolled) {
                        // Null results are dropped; non-null ones go to the adapter, which passes
                        // them on to the listener with this page's index.
                        if (result != null) {
                            if (adapter != null) {
                                adapter.insertNativeAd(index, result, scrolled);
                            }
                        }
                    }

                    @Override
                    public void onAdUpdated(int index, NativeAdItem result) {
                        if (result != null) {
                            if (adapter != null) {
                                adapter.updateNativeAd(index, result);
                            }
                        }
                    }
                },
                (ViewGroup) (getView() == null ? null : getView().findViewById(IdRes2.recyclerView)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        assert bundle != null;
        // Arguments carrying index_id are required; this index keys every listener call this page
        // makes.
        this.index = bundle.getInt("index_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_display_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeAdLoader pageLoader = this.pageLoader;
        if (pageLoader != null) {
            pageLoader.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data loads on the first resume rather than on view creation; later reloads come from the
        // reload button or outside calls.
        if (!initialLoadDone) {
            loadData();
            initialLoadDone = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies any state that was set before the view existed.
        setLoadState(loadState);
        // Three columns: full-span items take all three, other items take one.
        layoutManager = new GridLayoutManager(getContext(), 3);

        ((RecyclerView) getView().findViewById(IdRes2.recyclerView)).setLayoutManager(layoutManager);
        adapter = new DisplayChildAdapter(this.index);
        if (adapter != null) {
            adapter.setCallback(childListener);
        }

        ((RecyclerView) getView().findViewById(IdRes2.recyclerView)).setAdapter(adapter);
        ((RecyclerView) getView().findViewById(IdRes2.recyclerView)).setItemAnimator(null);

        ((ExceptionLayout) getView().findViewById(IdRes2.resource_exception_layout)).setReloadOnclickListener(new ExceptionLayout.OnReloadClickListener() {

            @Override
            public void onReloadClick() {
                loadData();
            }
        });
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    if (adapter != null && adapter.isFullSpan(position)) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
        // Created last, after the recycler view has its layout manager and adapter.
        initPageLoader();
    }

    public void pauseAds() {
        if (pageLoader != null) {
            pageLoader.pause();
        }
    }

    public void resetPages() {
        if (pageLoader != null) {
            // Resets the loader, returns it to position 0, and then sets mode 1, in that order.
            pageLoader.reset();
        }
        if (pageLoader != null) {
            pageLoader.setCurrentIndex(0);
        }
        if (pageLoader != null) {
            pageLoader.setMode(1);
        }
    }

    public void resumeAds() {
        if (pageLoader != null) {
            pageLoader.resume();
        }
    }
}
