/*
 * Shows a draggable sticker panel whose categories are each a tab page backed by its own
 * StickerAdapter. onBind builds the views, sets attached and starts loading; the category result
 * goes to showAssets, which creates the pages and the StickerAdapterManager that later results are
 * routed to by category id. Each adapter's AssetActionListener sends paging requests to one of two
 * loaders depending on mode, and sends picks to download and applyAsset. The callbacks that touch
 * the views or the manager first check attached, which onUnbind clears, so late results are
 * dropped.
 */
package app.feature.edit.sticker.ui.drag.panel;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.page.PageConfig;
import soldenor.solsaro.wsjsd.ProviderResult;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.editor.canvas.layer.shape.listener.ShapeListener;
import base.app.core.common.stats.ParamEventSender;
import app.main.feature.sticker.ui.store.StickerAdapterManager;
import app.editor.base.resource.sticker.ui.adapter.StickerAdapter;
import app.main.feature.sticker.ui.store.adapter.StickerPagerAdapter;
import app.feature.edit.sticker.store.adapter.tab.StickerTabFactory;
import app.module.main.ui.edit.sticker.StickerPageFragment;
import app.module.main.ui.store.listener.MaterialActionListener;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.DownloadCallbacks;
import app.media.common.material.remote.api.model.Category;
import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.resource.callback.ResultCallback;
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.material.MaterialLoader;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.module.main.ui.store.data.remote.material.MaterialRepository;
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd.SceneLoader;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.editor.core.feature.ui.contract.AnimatedView;

import java.util.ArrayList;
import java.util.List;

import renriria.DragLayout;
import renriria.DragViewLayout;
import renriria.ExceptionLayout;
import renriria.NoScrollViewPager;

public class StickerPanelFragment extends PageConfig<AnimatedView> implements View.OnClickListener, ExceptionLayout.ReloadListener, ShapeListener{
    /**
     * Page size passed to loadTopics when fetchMoreStickers pages a category.
     */
    public static final Integer PAGE_SIZE = 7;
    /**
     * Limit passed to loadMoreTopics when loadStickerPage pages a category.
     */
    public static final Integer LOAD_LIMIT = 80;
    public Context context;
    public DragViewLayout dragLayout;
    public TabLayout tabLayout;
    public ExceptionLayout stateLayout;
    public NoScrollViewPager viewPager;
    /**
     * Set in onBind and cleared in onUnbind; async callbacks test it through isAttached before
     * they use views or the manager.
     */
    public boolean attached = false;
    public StickerPagerAdapter pagerAdapter;
    public StickerAdapterManager stickerAdapterManager;
    /**
     * Id of the sticker most recently sent to download; only a finished download with this id is
     * applied, and an empty value means none is waiting.
     */
    public String pendingId = "";
    public TextView titleView;
    /**
     * Passed to the loaders, the tab factory and presenter.setDuration; a value of 4 also sends
     * paging to fetchMoreStickers instead of loadStickerPage.
     */
    public int mode;
    //获取数据写死的
    public String fromPage;
    /**
     * Read only in onBind, so it must be set before binding to affect the view with id ja.
     */
    public boolean showCancel = false;

    public StickerPanelFragment(int mode) {
        this.mode = mode;
    }

    /**
     * Called with the category list once loadAssets succeeds; with an empty list no pages or
     * adapters are created. Until this runs, stickerAdapterManager is null and the paging, error
     * and apply methods return early.
     */
    public final void showAssets(List<Category> sections, Boolean hasData) {
        if(!isAttached()) return;
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
        ArrayList<StickerPageFragment> tabPages = new ArrayList<>();
        SparseArray<StickerAdapter> stickerListAdapters = new SparseArray<>();
        for(Category section: sections){
            final StickerAdapter stickerListAdapter = new StickerAdapter(section.getId(),section.getName(),false);
            stickerListAdapter.setSelectListener(new AssetActionListener());
            StickerPageFragment stickerTabPage = StickerTabFactory.createTab(section.getId(), section.getName(), this.mode);
            stickerTabPage.setPageListener(this);
            stickerTabPage.setTabAdapter(true, stickerListAdapter);
            // Keyed by category id, so a repeated id replaces the earlier adapter and the manager
            // only reaches the last one.
            stickerListAdapters.put(section.getId(), stickerListAdapter);
            //添加数据
            tabPages.add(stickerTabPage);
            tabLayout.addTab(tabLayout.newTab());
        }
        // Passing false means the tabs are not rebuilt from the pager adapter when its data set
        // changes later.
        tabLayout.setupWithViewPager(viewPager,false);
        // The context must be a FragmentActivity, or this cast throws.
        pagerAdapter = new StickerPagerAdapter(tabPages, ((FragmentActivity)context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        if(viewPager.getParent()!=null&&viewPager.getParent() instanceof ViewGroup) {
            AnimUtils.fadeIn((ViewGroup) viewPager.getParent());
        }
        // Created only after every adapter is registered, so the null checks elsewhere also guard
        // against results arriving before this point.
        stickerAdapterManager = new StickerAdapterManager(stickerListAdapters);
        // A single category needs no tab strip, so it is hidden and no custom tab views are made.
        if(sections.size() == 1){
            tabLayout.setVisibility(View.GONE);
        }else {
            for (int i = 0; i<sections.size(); i++) {
                // Inflated against tabLayout without attaching, so the layout params resolve; only
                // the TextView inside is set as the tab's view.
                View view = LayoutInflater.from(context).inflate(R.layout.a95, tabLayout,false);
                TextView text = view.findViewById(R.id.b38);
                text.setText(sections.get(i).getName());
                // Assumes the tab at index i belongs to section i.
                tabLayout.getTabAt(i).setCustomView(text);
            }
        }

    }
    /**
     * Does nothing before showAssets has built the pager adapter.
     */
    public void reloadCurrentItem(){
        if(pagerAdapter != null){
            pagerAdapter.reloadPage(viewPager.getCurrentItem());
        }
    }

    /**
     * Maps a paging failure onto one category's list: no network shows the no-network state, empty
     * data reloads that adapter, and every other code shows the error state, so
     * CODE_PAGE_SIZE_ERROR for category 12 ends in showError(12).
     */
    public final void handleError(ErrorCode code, int categoryId) {
        if(!isAttached()) return;
        if(stickerAdapterManager == null) return;
        switch (code){
            case CODE_NO_NETWORK:
                stickerAdapterManager.showNoNetwork(categoryId);
                break;
            case CODE_DATA_NULL:
                stickerAdapterManager.reloadAdapter(categoryId);
                break;
            case CODE_REQUEST_ERROR:
            case CODE_UN_KNOW:
            case CODE_RESPONSE_NOT_OK:
            case CODE_PAGE_SIZE_ERROR:
            case CODE_RESPONSE_SERVICE_ERROR:
                stickerAdapterManager.showError(categoryId);
                break;
            default:
                stickerAdapterManager.showError(categoryId);
                break;
        }
    }

    /**
     * Shows the loading state at once; loadAssets sets the same state again, which has no further
     * effect.
     */
    public final void startLoading() {
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        loadAssets();
    }
    /**
     * One instance per category adapter; it reads the fragment's mode, controller, fromPage and
     * pendingId.
     */
    public class AssetActionListener implements MaterialActionListener {

        @Override
        public void onLoadPage(int categoryId, int page) {
            // Mode 4 pages MaterialEntry results of PAGE_SIZE (7) into updateStickerList; any
            // other mode pages Sticker results with LOAD_LIMIT (80) into setWordicsList.
            if (mode == 4){
                fetchMoreStickers(categoryId, page);
            }else {
                loadStickerPage(categoryId, page);
            }
        }

        @Override
        public void onAssetClick(String urlAddress, String categoryName) {
            String titleName = "";
            // functionId 23105 logs "sticker", 23106 logs "status_text", and any other value or a
            // null controller logs an empty string.
            if(controller != null && controller.functionId == 23105){
                titleName = "sticker";
            }else if(controller != null && controller.functionId == 23106){
                titleName = "status_text";
            }
            // Appending an empty string turns a null url into the text "null" instead of failing.
            ParamEventSender.sendGroupedEvent("store_asset_click", fromPage, titleName, categoryName,  urlAddress + "");

        }

        @Override
        public void onDownloadAndApply(int categoryId, String categoryName, final Sticker data) {
            // Overwritten on each tap, so tapping A and then B, with A finishing first, saves A in
            // its adapter but does not apply it, because pendingId is now B.
            pendingId = data.getId();
            MaterialLoader.INSTANCE.download(context, data, fromPage, new DownloadCallback() {
                @Override
                public void onSuccess(BaseDownloadTask info) {
                    String path = info.getTargetFilePath();
                    if(!isAttached())return;
                    if(stickerAdapterManager == null)return;
                    // Runs for every finished download, before the pending check, so the adapter
                    // records the file even when it is not applied.
                    stickerAdapterManager.onStickerSaved(categoryId, data.getId(), path);
                    if(data.getId().equals(pendingId)){
                        // Cleared before applying, so a later completion with the same id does not
                        // apply it again.
                        pendingId = "";
                        data.setUnlocked(true);
                        data.setFilePath(path);
                        applyAsset(categoryId, categoryName, data);
                    }

                }

                @Override
                public void onFailure(BaseDownloadTask info) {
                    if(!isAttached()){
                        return;
                    }
                    if(stickerAdapterManager == null)return;
                    stickerAdapterManager.onStickerError(categoryId, data.getId(),info);
                }

                @Override
                public void onProgress(int percent) {
                    if(!isAttached())return;
                    if(stickerAdapterManager == null)return;
                    stickerAdapterManager.onStickerProgress(categoryId, data.getId(), percent);
                }

                @Override
                public void onStart(BaseDownloadTask info) {
                    // Only forwards the start event; it does not check attached.
                    DownloadCallbacks.notifyStarted(this,info);
                }

            });
        }

        @Override
        public void onStickerList(int categoryId, String categoryName, Sticker data) {
            // Applies the sticker straight away, with no download step.
            applyAsset(categoryId, categoryName, data);
        }
    }
    //更新事件，使用新的page来进行加载和更新
    public final void fetchMoreStickers(final int categoryId, int page) {
        // Results and errors for this category go back through updateListData and handleError,
        // which both check attached and the manager.
        SceneLoader.INSTANCE.loadTopics(context, this.mode, categoryId, PAGE_SIZE, page,  new ResultCallback<List<MaterialEntry>>() {
            @Override
            public void onError(ErrorCode code) {
                handleError(code, categoryId);
            }

            @Override
            public void onResult(List<MaterialEntry> results, boolean hasMore) {
                updateListData(results, hasMore, categoryId);
            }
        });
    }

    /**
     * Appends a page of MaterialEntry results to one category's adapter through the manager.
     */
    public final void updateListData(List<MaterialEntry> datas, boolean hasMore, int categoryId) {
        if(!isAttached()) return;
        if(stickerAdapterManager == null) return;
        stickerAdapterManager.updateStickerList(categoryId, datas, hasMore, true);
    }

    public final boolean isAttached() {
        return attached;
    }

    /**
     * Needs rootView, so it works only between onBind and onUnbind. The callback goes to
     * MaterialRepository.categoriesOf, and whatever that returns is passed on to
     * SceneLoader.loadStickers.
     */
    public final void loadAssets() {
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        SceneLoader.INSTANCE.loadStickers(rootView.getContext(), this.mode, MaterialRepository.INSTANCE.categoriesOf(this.mode, new ResultCallback<List<Category>>() {
            @Override
            public void onError(ErrorCode code) {
                if (!isAttached()) return;
                // Same grouping as handleError, but applied to the whole panel state: no network,
                // empty, or error for every other code.
                switch (code) {
                    case CODE_NO_NETWORK:
                        stateLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
                        break;
                    case CODE_DATA_NULL:
                        stateLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                        break;
                    case CODE_REQUEST_ERROR:
                    case CODE_UN_KNOW:
                    case CODE_RESPONSE_NOT_OK:
                    case CODE_PAGE_SIZE_ERROR:
                    case CODE_RESPONSE_SERVICE_ERROR:
                        stateLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
                        break;
                    default:
                        stateLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
                        break;
                }
            }

            @Override
            public void onResult(List<Category> results, boolean hasMore) {
                if (!isAttached()) return;
                showAssets(results, hasMore);
            }
        }));
    }

    public final void loadStickerPage(final int categoryId, int page) {
        // Results and errors for this category go back through updatePageList and handleError.
        SceneLoader.INSTANCE.loadMoreTopics(context, categoryId, page, LOAD_LIMIT, 5,  new ResultCallback<List<Sticker>>() {
            @Override
            public void onError(ErrorCode code) {
                handleError(code, categoryId);
            }

            @Override
            public void onResult(List<Sticker> results, boolean hasMore) {
                updatePageList(results, hasMore, categoryId);
            }
        });
    }

    /**
     * Hands a page of Sticker results to one category's adapter through the manager.
     */
    public final void updatePageList(List<Sticker> datas, boolean hasMore, int categoryId) {
        if(!isAttached()) return;
        if(stickerAdapterManager == null) return;
        stickerAdapterManager.setWordicsList(categoryId, datas, hasMore);
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * Called by the ExceptionLayout retry action, and reloads the category list from the start.
     */
    @Override
    public void onReloadClick() {
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        loadAssets();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sq;
    }

    /**
     * This may run before onBind, when titleView is still null; onBind sets the title again from
     * controller. fromPage is always set to the same fixed value here.
     */
    @Override
    public void setProviderResult(ProviderResult provider) {
        this.controller = provider;
        if (controller != null) {
            if (titleView != null) {
                titleView.setText(controller.title);
            }
        }
        fromPage = "cutout_edit_page";
    }

    /**
     * The view with id an6 calls presenter.apply and the view with id ja calls presenter.close;
     * nothing happens when no presenter is set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.an6) {
            if(presenter!=null) {
                presenter.apply();
            }
        } else if (id == R.id.ja) {
            if(presenter!=null) {
                presenter.close();
            }
        }
    }

    @Override
    public void onBind() {
        // Set first so that the callbacks started by startLoading at the end of this method are
        // not dropped.
        attached = true;
        context = rootView.getContext();
        dragLayout = rootView.findViewById(R.id.b7h);
        // Inflated with no parent and then handed to dragLayout as its content, so the tabs, state
        // layout and pager live inside the draggable area.
        View dragContentView = LayoutInflater.from(context).inflate(R.layout.z8, null);
        tabLayout = dragContentView.findViewById(R.id.arw);
        stateLayout = dragContentView.findViewById(R.id.of);
        viewPager = dragContentView.findViewById(R.id.b6x);
        // Gives the pager a fresh id that is unique in the view tree, so it no longer shares
        // R.id.b6x with any other view.
        viewPager.setId(View.generateViewId());
        viewPager.setNoScroll(false);
        viewPager.setBackgroundColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
        dragLayout.setDragContent(dragContentView);
        dragLayout.setDragEnable(true);
        stateLayout.setReloadOnclickListener(this);
        dragLayout.setOnStateChangeListener(new DragLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                if(presenter != null){
                    presenter.setVisibility(state);
                }
                // Any state other than 0 also refreshes the pager's pages, as long as the adapter
                // is a StickerPagerAdapter.
                if(state != 0) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    if(adapter instanceof StickerPagerAdapter) {
                       ((StickerPagerAdapter) adapter).refresh();
                    }
                }

            }

            @Override
            public void onScrolled(int progress, float v, int status) {
                if(presenter != null){
                    presenter.animate(progress, v, status);
                }
            }
        });


        dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(dragLayout == null) return;
                        dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        View view = rootView.findViewById(R.id.ja);
        View store = rootView.findViewById(R.id.an6);
        titleView = rootView.findViewById(R.id.b0p);
        store.setOnClickListener(this);
        view.setOnClickListener(this);
        // With functionId 23106 the view with id ja shows only when showCancel is true; other
        // functionIds always show it. With no controller its visibility is left as it was
        // inflated.
        if (controller != null) {
            titleView.setText(controller.title);
            if (controller.functionId == 23106) {
                if (showCancel) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        // Runs after stateLayout and the pager exist, because loading and showAssets both use
        // them.
        startLoading();
        if(presenter!=null) {
            presenter.setDuration(mode);
        }
    }
    /**
     * Returns early while unbound or before categories have loaded, because of the manager check.
     * Otherwise it passes the sticker to the presenter and logs the apply event, using the same
     * functionId-to-type mapping as onAssetClick.
     */
    public final void applyAsset(int categoryId, String categoryName, Sticker data) {
        if(!isAttached())return;
        if(stickerAdapterManager == null) return;
        if(presenter!=null) {
            presenter.setSticker(data);
        }
        String type = "";
        if (controller != null && controller.functionId == 23105) {
            type = "sticker";
        } else if (controller != null && controller.functionId == 23106) {
            type = "status_text";
        }
        ParamEventSender.sendGroupedEvent("apply_btn", fromPage, type,categoryName, data.getId() + "");
    }

    @Override
    public void onShape(Sticker data) {
        // Forwards to presenter.animateTo with this fragment as the second argument, but only
        // while bound and when a sticker was given.
        if(attached&&presenter!=null&&data!=null){
            presenter.animateTo(data, this);
        }
    }

    @Override
    public void onUnbind() {
        // Cleared first so that network results arriving after this return early instead of using
        // the views nulled below.
        attached = false;
        rootView = null;
        tabLayout = null;
        stateLayout = null;
        viewPager = null;
        context = null;
        if (stickerAdapterManager != null) {
            // The manager's adapters are cleared before the reference is dropped; after this, the
            // apply and paging paths return early on the null check.
            stickerAdapterManager.clearAll();
        }
        stickerAdapterManager = null;
    }

    @Override
    public void onRelease() {}

    @Override
    public void onResume() {
        super.onResume();
    }

}
