/*
 * Hosts a store page of stickers and backgrounds inside the photo editor and connects an
 * EditStoreView to remote material loaders. setMode must run first, because it picks editType, and
 * editType decides which loader and which analytics label every later step uses. onCreateView must
 * also run before any load, because every load callback writes into pageView. Loading starts with
 * the category list, which is handed to the page view together with an AssetCallback. The page
 * view then calls back for each page of items, for clicks and for downloads. pendingId and
 * selectedIndex carry a click or a category choice across the asynchronous loads, so the right
 * item is applied when its data arrives.
 */
package app.photo.editor.main.ui.edit.panel.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.ui.editor.panel.sticker.callback.ProcessCallback;
import app.photo.editor.main.common.base.BaseLazyFragment;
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
import app.photo.editor.main.common.listener.StoreItemListener;
import base.app.core.common.stats.ParamEventSender;
import app.editor.ui.panel.tools.layer.tabs.TabItemListener;

import java.util.List;

import renriria.EditStoreView;

/**
 * Acts as the page view's tab listener and as a ProcessCallback, so results from the page view
 * flow back here and then on to the TabItemListener set by setCallback.
 */
public class AdViewWrapper extends BaseLazyFragment implements CutoutPageListener, EditStoreView.OnTabChangedListener,
        ProcessCallback {

    /**
     * Passed as the item count to each loadTopics request.
     */
    public static final Integer PAGE_SIZE = 7;
    /**
     * Passed to fetchTopics for the page requests made when editType is 2.
     */
    public static final Integer DEFAULT_QUALITY = 80;

    public View rootView;
    public String pageName;
    public EditStoreView pageView;

    public int mode;
    public int editType = 0;
    /**
     * Id of the most recently clicked item; an empty string means no click is waiting for its
     * download.
     */
    public String pendingId = "";
    /**
     * Category position waiting to be reselected once its topic list loads; -1 means nothing is
     * waiting.
     */
    public int selectedIndex = -1;
    public String categoryName;
    public boolean isBackground;
    public TabItemListener callback;

    // Last download request, handed to the page view by register()
    public int downloadType = -1;
    public int downloadIndex = -1;
    public String downloadPath = null;
    public Sticker downloadInfo = null;

    /**
     * These static accessors take the wrapper as an explicit argument, so the anonymous callbacks
     * and AssetCallback read and write the instance fields through them.
     */
    public static int getSelectedIndex(AdViewWrapper wrapper) {
        return wrapper.selectedIndex;
    }

    public static void loadPageItemsFor(AdViewWrapper wrapper, int type, int catId, int position, int pageIndex,
                                        boolean needDefaultData, boolean cacheFirst) {
        wrapper.loadPageItems(type, catId, position, pageIndex, needDefaultData, cacheFirst);
    }

    public static void showItemListFor(AdViewWrapper wrapper, List list, Boolean hasMore) {
        wrapper.showItemList(list, hasMore);
    }

    public static String getPageName(AdViewWrapper wrapper) {
        return wrapper.pageName;
    }

    public static int getMode(AdViewWrapper wrapper) {
        return wrapper.mode;
    }

    /**
     * Returns the value it assigned, so a caller can assign and use it in one expression.
     */
    public static String setPendingId(AdViewWrapper wrapper, String pendingId) {
        wrapper.pendingId = pendingId;
        return pendingId;
    }

    public static boolean isFragmentGone(AdViewWrapper wrapper) {
        return wrapper.isGone();
    }

    public static EditStoreView getPageView(AdViewWrapper wrapper) {
        return wrapper.pageView;
    }

    public static int setSelectedIndex(AdViewWrapper wrapper, int selectedIndex) {
        wrapper.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static int getEditType(AdViewWrapper wrapper) {
        return wrapper.editType;
    }

    public static TabItemListener getCallback(AdViewWrapper wrapper) {
        return wrapper.callback;
    }

    /**
     * Routes to loadTopicItems, not loadPageItems, so it always uses the editType-based topic
     * loader.
     */
    public static void reloadPage(AdViewWrapper wrapper, int catId, int pageIndex) {
        wrapper.loadTopicItems(catId, pageIndex);
    }

    public static String getCategoryName(AdViewWrapper wrapper) {
        return wrapper.categoryName;
    }

    public static String getPendingId(AdViewWrapper wrapper) {
        return wrapper.pendingId;
    }

    public void setCallback(TabItemListener callback) {
        this.callback = callback;
    }

    /**
     * Stores the whole request so a later register() can replay it, then passes only the sticker
     * on to the listener.
     */
    @Override
    public void onProcessed(int type, int position, String path, Sticker info) {
        downloadType = type;
        downloadIndex = position;
        downloadPath = path;
        downloadInfo = info;

        if (callback != null) {
            callback.onItemChanged(info);
        }
    }

    /**
     * Replays the last stored request; if onProcessed never ran, it passes the initial values -1,
     * -1, null, null.
     */
    @Override
    public void register() {
        if (pageView != null) {
            pageView.dispatchItemAction(downloadType, downloadIndex, downloadPath, downloadInfo);
        }
    }

    @Override
    public void refreshPage() {
        if (pageView != null) {
            pageView.refreshTabPages();
        }
    }

    /**
     * The position and name are kept even while pageView is null, so loadTopicItems can reapply
     * the selection once that topic arrives.
     */
    @Override
    public void selectCategory(int pos, String name) {
        selectedIndex = pos;
        categoryName = name;
        if (pageView != null) {
            pageView.updateSelectedResource(pos, categoryName);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "cutout_edit_page";
        final Bundle args = getArguments();
        if (args != null) {
            // A missing argument or a missing key leaves isBackground false.
            isBackground = args.getBoolean("key_is_background", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused when the fragment's view is recreated; the
        // reused view is first detached from its old parent, because Android refuses to add a view
        // that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wa, container, false);
            pageView = rootView.findViewById(R.id.nr);
            // The empty-text hint is shown only on the background variant of the page.
            pageView.setEmptyTextVisible(isBackground);
            pageView.setReloadOnclickListener(v -> {
                retryLoad();
            });
            pageView.setTabChangedListener(this);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageView != null) {
            pageView.releaseListeners();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Maps mode to editType: 10 gives 0, 12 gives 2, 13 gives 4. Any other value keeps the
     * previous editType, which starts at 0. For example, setMode(13) sets editType 4, which
     * retryLoad accepts and loads.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 10:
                editType = 0;
                break;
            case 12:
                editType = 2;
                break;
            case 13:
                editType = 4;
                break;
        }
    }

    @Override
    public void onUserVisible() {
        // Loads only while isPreloadEnabled() reports false, then sets the flag, so later
        // visibility changes do not reload.
        if (!isPreloadEnabled()) {
            retryLoad();
            setPreloadEnabled(true);
        }
    }

    /**
     * Also called by the page's reload button. Only editType 0, 2 and 4 start a load; any other
     * value does nothing.
     */
    public final void retryLoad() {
        switch (editType) {
            case 0:
            case 2:
            case 4:
                loadAssetData();
                break;
        }
    }

    @Override
    public void onTabSelected(int downloadState) {

    }

    @Override
    public void onShuffleRequested() {
        if (callback != null) {
            callback.onRefresh();
        }
    }

    /**
     * Fetches one page of stickers for the category at position; the results and any error are
     * both reported against that position.
     */
    public final void loadPageItems(int type, int catId, int position, int pageIndex,
                                    boolean needDefaultData, boolean cacheFirst) {
        SceneLoader.INSTANCE.fetchTopics(requireContext(), type,
                catId, position, pageIndex, DEFAULT_QUALITY, needDefaultData, cacheFirst, new ResultCallback<List<Sticker>>() {
                    @Override
                    public void onError(ErrorCode error) {
                        // Once the fragment is detached, the error is dropped instead of being
                        // written into the page view.
                        if (isFragmentGone(AdViewWrapper.this)) {
                            return;
                        }
                        getPageView(AdViewWrapper.this).showErrorState(error, position);
                    }

                    @Override
                    public void onResult(List<Sticker> data, boolean hasMore) {
                        getPageView(AdViewWrapper.this).setWordsList(position, data, hasMore);
                    }
                });
    }

    /**
     * topicId is the category position that came from onLoadPage, and photo is the page index;
     * both are sent with PAGE_SIZE to loadTopics.
     */
    public final void loadTopicItems(int topicId, int photo) {
        SceneLoader.INSTANCE.loadTopics(requireContext(), editType, topicId, PAGE_SIZE, photo, new ResultCallback<List<MaterialEntry>>() {
            @Override
            public void onError(ErrorCode error) {
                if (isFragmentGone(AdViewWrapper.this)) {
                    return;
                }
                getPageView(AdViewWrapper.this).showErrorState(error, topicId);
            }

            @Override
            public void onResult(List<MaterialEntry> data, boolean hasMore) {
                if (isFragmentGone(AdViewWrapper.this)) {
                    return;
                }
                // The empty text is refreshed before the new list is set.
                getPageView(AdViewWrapper.this).updateEmptyText();
                getPageView(AdViewWrapper.this).setTopicsList(topicId, data, hasMore);
                // Example: selectCategory(3, name) is called before topic 3 has loaded, so
                // selectedIndex stays 3. When topic 3 arrives, the selection is posted to run 100
                // ms later, after setTopicsList, and selectedIndex drops back to -1, so later
                // pages of topic 3 do not select it again.
                if (getSelectedIndex(AdViewWrapper.this) == topicId) {
                    // The pending selection is cleared below, so select by the loaded index
                    getPageView(AdViewWrapper.this).postDelayed(() -> getPageView(AdViewWrapper.this).updateSelectedResource(topicId, getCategoryName(AdViewWrapper.this)), 100L);
                    setSelectedIndex(AdViewWrapper.this, -1);
                }
            }
        });
    }

    public final void loadAssetData() {
        // The callback given to categoriesOf receives the category list; whatever categoriesOf
        // returns is passed on to loadStickers for this editType.
        SceneLoader.INSTANCE.loadStickers(requireContext(), editType, MaterialRepository.INSTANCE.categoriesOf(editType, new ResultCallback<List<Category>>() {
            @Override
            public void onError(ErrorCode error) {
                if (isFragmentGone(AdViewWrapper.this)) {
                    return;
                }
                getPageView(AdViewWrapper.this).applyErrorCode(error);
            }

            @Override
            public void onResult(List<Category> data, boolean hasMore) {
                if (isFragmentGone(AdViewWrapper.this)) {
                    return;
                }
                showItemListFor(AdViewWrapper.this, data, hasMore);
            }
        }));
    }

    /**
     * Each call gives the page view a new AssetCallback, this fragment, the page name, the
     * editType and the child fragment manager, so that later page loads and clicks come back
     * through them.
     */
    public final void showItemList(List<Category> data, Boolean hasMore) {
        if (isGone()) {
            return;
        }
        pageView.setCategoriesData(data, hasMore, new AssetCallback(), AdViewWrapper.this, pageName, editType, getChildFragmentManager());
    }

    public final boolean isGone() {
        // Counts as gone whenever the fragment is not attached to its activity.
        return !isAdded();
    }

    /**
     * Receives item-level events from the page view and sends each one to the loader, tracker or
     * listener that matches the current editType.
     */
    public class AssetCallback implements StoreItemListener {
        @Override
        public void onLoadPage(int catId, int pageIndex) {
            // editType 0 and 4 page through loadTopicItems; editType 2 uses loadPageItems with
            // fixed type and id values, the category as position, and default data and cache-first
            // both on. Any other editType loads nothing.
            switch (getEditType(AdViewWrapper.this)) {
                case 0:
                case 4:
                    reloadPage(AdViewWrapper.this, catId, pageIndex);
                    break;
                case 2:
                    loadPageItemsFor(AdViewWrapper.this, 800000, 8020,
                            catId, pageIndex, true, true);
                    break;
            }
        }


        @Override
        public void onItemClick(String id, String catId) {
            // The id is recorded before any download, so onSuccess can tell whether the finished
            // file is the one the user last chose.
            setPendingId(AdViewWrapper.this, id);
            if (2 == getEditType(AdViewWrapper.this)) {
                ParamEventSender.sendGroupedEvent("store_asset_click",
                        getPageName(AdViewWrapper.this), "foreground", catId, "" + id);
            } else if (getEditType(AdViewWrapper.this) == 0 ||
                    7 == getEditType(AdViewWrapper.this) ||
                    8 == getEditType(AdViewWrapper.this)) {
                ParamEventSender.sendGroupedEvent("store_asset_click",
                        getPageName(AdViewWrapper.this), "background", catId, "" + id);
            }
        }


        @Override
        public void onDownload(int position, String id, Sticker sticker) {
            // Progress, failure and success are all reported to the page view by position and
            // sticker id.
            MaterialLoader.INSTANCE.download(requireContext(), sticker, getPageName(AdViewWrapper.this), new DownloadCallback() {
                @Override
                public void onStart(BaseDownloadTask result) {
                    DownloadCallbackDefaults.onStart(this, result);
                }

                @Override
                public void onFailure(BaseDownloadTask result) {
                    if (isFragmentGone(AdViewWrapper.this)) {
                        return;
                    }
                    getPageView(AdViewWrapper.this).updateStickerError(position, sticker.getId(), result);
                }

                @Override
                public void onProgress(int progress) {
                    if (isFragmentGone(AdViewWrapper.this)) {
                        return;
                    }
                    getPageView(AdViewWrapper.this).updateProgress(position, sticker.getId(), progress);
                }

                @Override
                public void onSuccess(BaseDownloadTask result) {
                    // The target path is read before the detach check, though it is used only
                    // after that check.
                    String path = result.getTargetFilePath();
                    if (isFragmentGone(AdViewWrapper.this)) {
                        return;
                    }
                    // Only the item clicked last is applied. Example: click A, then click B; if A
                    // finishes first, its file is recorded in the page but not applied, and
                    // pendingId stays B. Clearing pendingId to "" stops a second completion for
                    // the same id from being applied again.
                    if (sticker.getId().equals(getPendingId(AdViewWrapper.this))) {
                        setPendingId(AdViewWrapper.this, "");
                        sticker.setDownloaded(true);
                        sticker.setLocalPath(path);
                        onStickerList(position, id, sticker);
                    }
                    // The file location is recorded for every successful download, whether or not
                    // it was applied.
                    getPageView(AdViewWrapper.this).updateStickerFile(position, sticker.getId(), path);
                }

            });
        }

        /**
         * Applies the chosen sticker by passing it with the current mode to the listener. The page
         * selection is updated, and the apply event logged as background, only for editType 0, 7
         * or 8. editType 2 only logs a foreground event, and any other editType does nothing more.
         */
        @Override
        public void onStickerList(int position, String id, Sticker sticker) {
            if (getCallback(AdViewWrapper.this) != null) {
                getCallback(AdViewWrapper.this).onItemSelected(sticker, getMode(AdViewWrapper.this));
            }
            if (getEditType(AdViewWrapper.this) == 0
                    || 7 == getEditType(AdViewWrapper.this)
                    || 8 == getEditType(AdViewWrapper.this)) {
                getPageView(AdViewWrapper.this).updateSelectedResource(position, sticker.getId());
                ParamEventSender.sendGroupedEvent("apply_btn",
                        getPageName(AdViewWrapper.this), "background", id, sticker.getId());
            } else {
                if (2 == getEditType(AdViewWrapper.this)) {
                    ParamEventSender.sendGroupedEvent("apply_btn",
                            getPageName(AdViewWrapper.this), "foreground", id, sticker.getId());
                }
            }
        }


    }
}
