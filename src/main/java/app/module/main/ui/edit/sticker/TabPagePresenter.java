/*
 * Runs the sticker panel. When the view attaches, it loads the sticker categories, and
 * renderTabsFor builds one StickerAdapter and StickerPageFragment per category, wiring the
 * adapters into a PageDispatcher keyed by category id. Each adapter reports through a
 * MaterialActionHandler, which fetches pages via loadPage, downloads stickers before applying
 * them, and sends apply and click events. Page results, page errors and download progress all go
 * through the dispatcher. Each asynchronous callback checks the attached flag first, because
 * onViewDetached clears it and nulls the views and the dispatcher those callbacks would touch.
 */
package app.module.main.ui.edit.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.ui.anim.AnimUtils;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.framework.presenter.BasePresenter;
import app.ui.home.base.util.DensityUtils;
import base.app.core.common.stats.ParamEventSender;
import app.module.main.ui.panel.view.EditPanelView;
import app.module.main.ui.store.PageDispatcher;
import app.editor.base.resource.sticker.ui.adapter.StickerAdapter;
import app.media.common.material.remote.api.model.Category;
import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.resource.callback.ResultCallback;
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.material.MaterialLoader;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.module.main.ui.store.data.remote.material.MaterialRepository;
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd.SceneLoader;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.filter.camera.lite.store.download.DownloadCallback;
import app.module.main.ui.store.download.DownloadCallbackDefaults;
import app.module.main.ui.store.listener.MaterialActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import renriria.ExceptionLayout;

public class TabPagePresenter extends BasePresenter<EditPanelView>
        implements View.OnClickListener, ExceptionLayout.ReloadListener {
    /**
     * Number of entries requested per page by loadPage.
     */
    public static final Integer PAGE_SIZE = 7;

    public ViewPager viewPager;
    /**
     * Set in onViewAttached and cleared first in onViewDetached; isAttached() reads it so that
     * results arriving after detach are dropped.
     */
    public boolean attached = false;
    public ExceptionLayout stateLayout;
    /**
     * Null until renderTabsFor runs and again after detach, so page callbacks check it as well as
     * attached.
     */
    public PageDispatcher pagePresenter;
    public TabLayout tabLayout;
    /**
     * The root view's context; renderTabsFor casts it to FragmentActivity to get the fragment
     * manager, so the panel must sit inside such an activity.
     */
    public Context hostContext;
    /**
     * Set only by setController; passed as the source of downloads and of each analytics event
     * sent here.
     */
    public String pageSource;
    /**
     * 等待下载完成后应用的素材id
     */
    public String keyword = "";

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ja) {
            if (host != null) {
                host.close();
            }
        } else if (id == R.id.an6) {
            if (host != null) {
                host.onActionClick();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yz;
    }

    @Override
    public void onViewAttached() {
        // attached is set before the load starts, so the load's callbacks are not discarded.
        attached = true;
        hostContext = rootView.getContext();
        tabLayout = rootView.findViewById(R.id.ato);
        stateLayout = rootView.findViewById(R.id.of);
        viewPager = rootView.findViewById(R.id.b7q);
        stateLayout.setReloadOnclickListener(this);
        startLoadTabs();
        if (host != null) {
            host.onPanelShown(4);
        }
    }

    public final void startLoadTabs() {
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewDetached() {
        attached = false;
        rootView = null;
        tabLayout = null;
        stateLayout = null;
        viewPager = null;
        hostContext = null;
        pagePresenter = null;
    }

    /**
     * categoriesOf(4, callback) is evaluated first and its return value is passed to loadStickers;
     * both results and errors arrive through that callback.
     */
    public final void loadTabs() {
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        SceneLoader.INSTANCE.loadStickers(hostContext, 4,
                MaterialRepository.INSTANCE.categoriesOf(4, new ResultCallback<List<Category>>() {
                    @Override
                    public void onError(ErrorCode code) {
                        if (!isAttached()) {
                            return;
                        }
                        // For example, CODE_DATA_NULL shows the empty state and CODE_NO_NETWORK
                        // the no-network state, while the listed request and response codes, and
                        // any code not listed, show the error state.
                        switch (code) {
                            case CODE_NO_NETWORK: {
                                stateLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
                                break;
                            }
                            case CODE_REQUEST_ERROR:
                            case CODE_UN_KNOW:
                            case CODE_RESPONSE_NOT_OK:
                            case CODE_PAGE_SIZE_ERROR:
                            case CODE_RESPONSE_SERVICE_ERROR: {
                                stateLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
                                break;
                            }
                            case CODE_DATA_NULL: {
                                stateLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                                break;
                            }
                            default: {
                                stateLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onResult(List<Category> data, boolean hasMore) {
                        if (!isAttached()) {
                            return;
                        }
                        renderTabsFor(data, hasMore);
                    }
                }));
    }

    public final boolean isAttached() {
        return attached;
    }

    /**
     * Builds the pages in category order. Each category gets its own adapter with its own
     * MaterialActionHandler, a fragment bound to that adapter, an entry in listMap under the
     * category id, and a tab. If two categories share an id, both pages stay, but the map, and so
     * the dispatcher, keeps only the later adapter.
     */
    public final void renderTabsFor(List<Category> data, Boolean hasMore) {
        if (!isAttached()) {
            return;
        }
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
        ArrayList<StickerPageFragment> pages = new ArrayList<>();
        HashMap<Integer, StickerAdapter> listMap =
                new HashMap<>();
        for (Category sticker : data) {
            StickerAdapter stickerPage =
                    new StickerAdapter(
                            sticker.getId(), sticker.getName(), true);
            stickerPage.setSelectListener(new MaterialActionHandler());
            StickerPageFragment pageFragment = StickerPageFragment.newInstance();
            // Setting loadMore directly and binding with bindStickerPage, rather than
            // setTabAdapter, installs no locked-sticker click listener on the fragment.
            pageFragment.loadMore = true;
            pageFragment.bindStickerPage(stickerPage);
            listMap.put(sticker.getId(), stickerPage);
            pages.add(pageFragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        // The pager is linked to the tab bar before its adapter is set; the titles below are
        // attached by index, so tab i carries the name of category i.
        tabLayout.setupWithViewPager(viewPager, false);
        StickerPagerAdapter adapter = new StickerPagerAdapter(((FragmentActivity) hostContext).getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        if (viewPager.getParent() != null && viewPager.getParent() instanceof ViewGroup) {
            AnimUtils.fadeIn((ViewGroup) viewPager.getParent());
        }
        pagePresenter = new PageDispatcher(listMap);

        // With one category, the tab bar is hidden but keeps its space (INVISIBLE, not GONE) and
        // gets no titles. With zero categories the loops add nothing, and the bar stays visible
        // with no titles set.
        if (data.size() == 1) {
            tabLayout.setVisibility(View.INVISIBLE);
        } else {
            for (int i = 0; i < data.size(); i++) {
                View customView = LayoutInflater.from(hostContext)
                        .inflate(R.layout.a93, tabLayout, false);
                TextView title = customView.findViewById(R.id.b38);
                title.setText(data.get(i).getName());
                tabLayout.getTabAt(i).setCustomView(title);
            }
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onReloadClick() {
        stateLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        loadTabs();
    }

    @Override
    public void setController(ProviderResult controller) {
        // Any controller sets the same fixed pageSource.
        this.controller = controller;
        pageSource = "cutout_edit_page";
    }

    /**
     * 加载具体某一个Tab下的页面
     */
    public final void loadPage(final int pageType,
                               final int pageIndex) {
        // Requests PAGE_SIZE entries of page pageIndex. pageType is handed unchanged to the
        // dispatcher on either outcome, and the dispatcher was built from listMap, which is keyed
        // by category id.
        SceneLoader.INSTANCE.loadTopics(hostContext, 4,
                pageType, PAGE_SIZE, pageIndex, new ResultCallback<List<MaterialEntry>>() {
                    @Override
                    public void onError(ErrorCode code) {
                        handleError(code, pageType);
                    }

                    @Override
                    public void onResult(List<MaterialEntry> data, boolean hasMore) {
                        dispatchPageData(data, hasMore, pageType);
                    }
                });
    }

    public final void dispatchPageData(List<MaterialEntry> data, boolean hasMore, int pageType) {
        // Results are dropped after detach, or before renderTabsFor has built the dispatcher.
        if (isAttached()) {
            if (pagePresenter != null) {
                pagePresenter.setPageData(pageType, data, hasMore, false);
            }
        }
    }

    public final void handleError(ErrorCode code, int pageType) {
        if (isAttached()) {
            if (pagePresenter != null) {
                // Unlike the category load, a page error shows no error state: no network and no
                // data get per-page states through the dispatcher, and every other code removes
                // that page.
                switch (code) {
                    case CODE_NO_NETWORK: {
                        pagePresenter.showNoNetwork(pageType);
                        break;
                    }
                    case CODE_REQUEST_ERROR:
                    case CODE_UN_KNOW:
                    case CODE_RESPONSE_NOT_OK:
                    case CODE_PAGE_SIZE_ERROR:
                    case CODE_RESPONSE_SERVICE_ERROR: {
                        pagePresenter.remove(pageType);
                        break;
                    }
                    case CODE_DATA_NULL: {
                        pagePresenter.showEmpty(pageType);
                        break;
                    }
                    default: {
                        pagePresenter.remove(pageType);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The sticker is applied through the host when there is one. The apply event is sent whether
     * or not there is a host, but only while attached with a dispatcher. For example, functionId
     * 23105 gives the sub-module "sticker", and values other than the two listed leave it empty.
     */
    public final void onApply(int index, String category, Sticker sticker) {
        if (isAttached() && pagePresenter != null) {
            if (host != null) {
                host.applySticker(sticker);
            }
            String subModuleName = "";
            if (controller.functionId == 23105) {
                subModuleName = "sticker";
            } else if (controller.functionId == 23106) {
                subModuleName = "status_text";
            }
            // 应用按钮点击事件
            ParamEventSender.sendGroupedEvent("apply_btn", pageSource, subModuleName, category, sticker.getId() + "");
        }
    }

    /**
     * One handler per category adapter; all of them share the presenter's keyword, pagePresenter
     * and attached state.
     */
    public class MaterialActionHandler implements MaterialActionListener {
        @Override
        public void onDownloadAndApply(final int pageType,
                                       final String pageName, final Sticker sticker) {
            // Recorded before the download starts, so a tap on another sticker during the download
            // replaces it, and this sticker is then not applied.
            keyword = sticker.getId();
            // 下载资源 再应用
            MaterialLoader.INSTANCE.download(hostContext,
                    sticker, pageSource,
                    new DownloadCallback() {
                        @Override
                        public void onStart(BaseDownloadTask data) {
                            DownloadCallbackDefaults.onStart(this, data);
                        }

                        @Override
                        public void onFailure(BaseDownloadTask data) {
                            // Failures, like progress below, are reported by sticker id within
                            // pageType, and only while attached with a dispatcher.
                            if (isAttached()) {
                                if (pagePresenter != null) {
                                    pagePresenter.onError(pageType, sticker.getId(), data);
                                }
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                            if (isAttached()) {
                                if (pagePresenter != null) {
                                    // 展示下载进度
                                    pagePresenter.notifyProgress(pageType,
                                            sticker.getId(), progress);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(BaseDownloadTask data) {
                            String filePath = data.getTargetFilePath();
                            if (isAttached()) {
                                if (pagePresenter != null) {
                                    // 仅当仍是最后选中的素材时才应用
                                    if (sticker.getId().equals(keyword)) {
                                        // Clearing keyword means a later success for the same id
                                        // is not applied again unless that sticker is tapped
                                        // again.
                                        keyword = "";
                                        sticker.setDownloaded(true);
                                        sticker.setFilePath(filePath);
                                        onApply(pageType, pageName, sticker);
                                    }
                                    // The dispatcher hears of each finished download, applied or
                                    // not, along with its file path.
                                    pagePresenter.onDownloadComplete(pageType,
                                            sticker.getId(), filePath);
                                }
                            }
                        }
                    });
        }

        @Override
        public void onAssetClick(String id, String category) {
            ParamEventSender.sendGroupedEvent("store_asset_click", pageSource, "sticker", category, id + "");
        }

        @Override
        public void onLoadPage(int pageType,
                               int pageIndex) {
            loadPage(pageType, pageIndex);
        }

        @Override
        public void onStickerList(int index, String category, Sticker sticker) {
            onApply(index, category, sticker);
        }
    }
}
