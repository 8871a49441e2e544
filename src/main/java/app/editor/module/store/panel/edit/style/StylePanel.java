/*
 * Builds a draggable bottom panel that loads the material categories for one category number,
 * shows one tab and list page per category, pages in more items, downloads the item the user picks
 * and applies it through the page listener. onBind finds the views, wires the drag and button
 * listeners and starts loading. applyStyleList filters the categories, builds the pages and
 * creates presenter, which routes later page results and download progress to the adapter for a
 * category id. onUnbind clears attached and the view fields, and every asynchronous callback
 * checks isAttached first, so results arriving after unbind are dropped.
 */
package app.editor.module.store.panel.edit.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.page.PageConfig;
import soldenor.solsaro.wsjsd.ProviderResult;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.editor.module.store.config.RemoteConfig;
import app.sticker.sdk.store.ie.ListenerRegistry;
import app.sticker.sdk.store.ie.listener.StickerLoadListener;
import app.main.feature.sticker.ui.classify.ClassifyPagerAdapter;
import app.editor.module.store.material.adapter.ResourceListAdapter;
import app.media.common.material.remote.api.model.Category;
import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.resource.callback.ResultCallback;
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.material.MaterialLoader;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.module.main.ui.store.data.remote.material.MaterialRepository;
import soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd.SceneLoader;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.DownloadCallbacks;
import soldenor.oflfjased.deassof.mimerel.ie.oflfjased.ClassifyFragmentFactory;
import soldenor.oflfjased.deassof.mimerel.ie.oflfjased.ClassifyTabFragment;
import app.photo.editor.main.common.listener.StoreItemListener;
import app.editor.core.feature.ui.contract.AnimatedView;
import base.app.core.common.stats.ParamEventSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import renriria.DragLayout;
import renriria.DragTabLayout;
import renriria.DragViewLayout;
import renriria.ExceptionLayout;

public class StylePanel extends PageConfig<AnimatedView> implements View.OnClickListener,
        ExceptionLayout.ReloadListener {

    /**
     * Page size passed to loadTopics when paging materials for category 4.
     */
    public static final Integer PAGE_SIZE = 7;
    /**
     * Thumbnail size passed to loadMoreTopics when paging by group.
     */
    public static final Integer THUMB_SIZE = 80;
    /**
     * The value 4 switches paging to loadMaterials and is the only value for which initialStyleId
     * picks the opening tab.
     */
    public int category = 4;


    public DragViewLayout dragView;
    public DragTabLayout tabLayout;
    public ExceptionLayout stateView;
    public ViewPager viewPager;
    public View closeButton;
    public View confirmButton;
    public TextView titleView;
    public View maskView;
    public Context context;
    /**
     * Event source passed to adapters, downloads and analytics; setProviderResult fixes it to a
     * constant.
     */
    public String trackSource;
    /**
     * Set in onBind and cleared in onUnbind; callbacks use it to ignore results that arrive after
     * the views are gone.
     */
    public boolean attached = false;
    /**
     * Null until a category list has been applied, so paging, error and download updates before
     * that are ignored.
     */
    public ListenerRegistry presenter;
    /**
     * Id of the most recent download request; only the download with this id is applied when it
     * finishes.
     */
    public String selectedId = "";
    public int initialStyleId = 0;
    /**
     * When true, only categories named in styleNames are shown; when false, only the others.
     */
    public boolean keepNamed = false;

    /**
     * Matched exactly against Category.getName in applyStyleList; may be replaced by the remote
     * list in the constructor.
     */
    public static String[] styleNames = new String[]{
            "直发", "卷发", "短发", "长发"
    };

    public StylePanel(int category) {
        this.category = category;
        String fontStr = RemoteConfig.getSpecialCategoryNames();
        String[] fonts = fontStr.split("、");
        // split drops trailing empty pieces, so a value made only of separators yields zero names;
        // an empty value yields one empty name. Either way the built-in defaults stay. styleNames
        // is static, so each new panel replaces the list for every instance.
        if (fonts.length > 0 && !fontStr.isEmpty()) {
            styleNames = fonts;
        }
    }

    /**
     * 加载资源列表
     */
    public final void loadStyles() {
        // The same callback handles both outcomes: an error maps to a state view, and a result
        // builds the tabs.
        stateView.setLayoutState(ExceptionLayout.LayoutState.LOADING);

        SceneLoader.INSTANCE.loadStickers(dragView.getContext(), category, MaterialRepository.INSTANCE.categoriesOf(category, new ResultCallback<List<Category>>() {
            @Override
            public void onError(ErrorCode code) {
                if (!isAttached()) {
                    return;
                }
                // No network shows the no-net view with its reload button, a null-data code shows
                // the empty view, and every other code shows the error view.
                switch (code) {
                    case CODE_NO_NETWORK:
                        stateView.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
                        break;
                    case CODE_REQUEST_ERROR:
                    case CODE_UN_KNOW:
                    case CODE_RESPONSE_NOT_OK:
                    case CODE_PAGE_SIZE_ERROR:
                    case CODE_RESPONSE_SERVICE_ERROR:
                        stateView.setLayoutState(ExceptionLayout.LayoutState.ERROR);
                        break;
                    case CODE_DATA_NULL:
                        stateView.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                        break;
                    default:
                        stateView.setLayoutState(ExceptionLayout.LayoutState.ERROR);
                        break;
                }
            }

            @Override
            public void onResult(List<Category> data, boolean isHasMore) {
                if (!isAttached()) {
                    return;
                }

                applyStyleList(data, isHasMore);
            }
        }));
    }

    /**
     * Runs only while attached. Keeps the server order of the categories, builds one fragment with
     * its own ResourceListAdapter per kept category, and registers the adapters by category id.
     */
    public final void applyStyleList(List<Category> data, Boolean hasMore) {
        if (!isAttached()) {
            return;
        }
        // Example: styleNames holds four names and data is [A, B], where only A's name is in the
        // list. keepNamed false gives the tabs [B] and keepNamed true gives [A].
        List<String> styles = Arrays.asList(styleNames);
        List<Category> temp = new ArrayList<>();
        List<Category> others = new ArrayList<>();
        // styleNames 中的分类仅在 keepNamed 时显示，否则只显示其余分类
        for (Category entity : data) {
            if (styles.contains(entity.getName())) {
                if (keepNamed) {
                    temp.add(entity);
                }
            } else {
                others.add(entity);
            }
        }
        if (!keepNamed) {
            temp = others;
        }

        // Dragging stays disabled from onBind until a list arrives.
        dragView.setDragEnable(true);
        stateView.setLayoutState(ExceptionLayout.LayoutState.DATA);
        ArrayList<ClassifyTabFragment> pages = new ArrayList<>();
        HashMap<Integer, StickerLoadListener> adapters = new HashMap<>();
        int selectedTabPosition = 0;
        for (int i = 0; i < temp.size(); i++) {
            Category entity = temp.get(i);
            ResourceListAdapter adapter = new ResourceListAdapter(entity.getId(), entity.getName(), false);
            adapter.setSpecialCategory(keepNamed);
            // Each adapter gets its own handler, and the handler reads category at the time of
            // each event.
            adapter.setItemActionListener(new ItemActionHandler());
            adapter.setTrackSource(trackSource);

            ClassifyTabFragment fragment = ClassifyFragmentFactory.newInstance(entity.getId(), entity.getName(), category);
            fragment.bindAdapter(adapter);
            adapters.put(entity.getId(), adapter);
            pages.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
            // If several entries match, the last one wins; with no match the first tab stays
            // selected.
            if (category == 4 && initialStyleId == entity.getId()) {
                selectedTabPosition = i;
            }
        }

        // The tab strip is tied to the pager before the adapter is set; the custom tab views below
        // are added after that.
        tabLayout.setupWithViewPager(viewPager, false);

        ClassifyPagerAdapter pagerAdapter = new ClassifyPagerAdapter(pages, ((FragmentActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        if (viewPager.getParent() != null && viewPager.getParent() instanceof ViewGroup) {
            AnimUtils.fadeIn((ViewGroup) viewPager.getParent());
        }
        // Maps each category id to its adapter so calls keyed by id reach the right page.
        presenter = new ListenerRegistry(adapters);
        // With a single category the tab strip is hidden, and the initial tab position is not
        // applied; the only page is position 0 anyway.
        if (temp.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < temp.size(); i++) {
                // getTabAt(i) assumes there is one tab for each kept category, at matching
                // positions.
                View view = LayoutInflater.from(context).inflate(R.layout.a94, tabLayout, false);
                TextView tv = view.findViewById(R.id.b38);
                tv.setText(temp.get(i).getName());
                tabLayout.getTabAt(i).setCustomView(tv);
            }
            viewPager.setCurrentItem(selectedTabPosition, false);
        }
    }

    /**
     * Used by onBind to start the first load; onReloadClick repeats the same two steps.
     */
    public final void reloadStyles() {
        stateView.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        loadStyles();
    }

    @Override
    public void onReloadClick() {
        stateView.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        loadStyles();
    }

    @Override
    public void setProviderResult(ProviderResult providerResult) {
        this.controller = providerResult;
        if (providerResult != null && titleView != null) {
            titleView.setText(providerResult.title);
        }
        trackSource = "cutout_edit_page";
    }

    @Override
    public void onClick(View v) {
        // One id closes the panel and the other applies; both do nothing when no listener is set.
        int id = v.getId();
        if (id == R.id.ja) {
            if (this.listener != null) {
                listener.close();
            }
        } else if (id == R.id.an6) {
            if (this.listener != null) {
                listener.apply();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z9;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBind() {
        attached = true;
        context = rootView.getContext();
        dragView = rootView.findViewById(R.id.na);

        // The body is inflated without a parent and handed to the drag layout as its draggable
        // content.
        View bodyLayout = LayoutInflater.from(rootView.getContext()).inflate(R.layout.a92, null, false);
        dragView.setDragContent(bodyLayout);
        tabLayout = bodyLayout.findViewById(R.id.arw);
        stateView = bodyLayout.findViewById(R.id.of);
        viewPager = bodyLayout.findViewById(R.id.b7g);

        maskView = rootView.findViewById(R.id.et);

        dragView.setDragEnable(false);
        dragView.setOnStateChangeListener(new DragLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                if (!isAttached()) {
                    return;
                }
                if (listener != null) {
                    listener.setVisibility(state);
                }
                // Any state other than 0 scrolls every page back to the top.
                if (state != 0) {
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    if (pagerAdapter instanceof ClassifyPagerAdapter) {
                        ((ClassifyPagerAdapter) pagerAdapter).scrollAllToTop();
                    }
                }
            }

            @Override
            public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!isAttached()) {
                    return;
                }
                if (listener != null) {
                    listener.animate(position, positionOffset, positionOffsetPixels);
                }
            }
        });
        stateView.setReloadOnclickListener(this);
        closeButton = rootView.findViewById(R.id.ja);
        confirmButton = rootView.findViewById(R.id.an6);
        titleView = rootView.findViewById(R.id.b0p);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        maskView.setVisibility(View.VISIBLE);
        // Assumes the drag view sits in a FrameLayout; its bottom margin is reset to 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        dragView.setLayoutParams(layoutParams);
        // Applies a title that setProviderResult stored before the views existed.
        if (controller != null) {
            titleView.setText(controller.title);
        }

        reloadStyles();
        if (listener != null) {
            // Tells the listener the category number through setDuration.
            listener.setDuration(category);
        }
    }


    @Override
    public void onDestroyView() {

    }

    @Override
    public void onUnbind() {
        attached = false;
        rootView = null;
        dragView = null;
        tabLayout = null;
        stateView = null;
        viewPager = null;
        context = null;
        presenter = null;
    }

    public final boolean isAttached() {
        return attached;
    }

    /**
     * fontId is the category id used as the presenter key. No network hides that page's loading
     * state, a null-data code shows its load result, and all other codes remove the pending entry.
     */
    public final void handleError(ErrorCode code, int fontId) {
        if (!isAttached() || presenter == null) {
            return;
        }
        switch (code) {
            case CODE_NO_NETWORK:
                presenter.hideLoading(fontId);
                break;
            case CODE_REQUEST_ERROR:
            case CODE_UN_KNOW:
            case CODE_RESPONSE_NOT_OK:
            case CODE_PAGE_SIZE_ERROR:
            case CODE_RESPONSE_SERVICE_ERROR:
                presenter.remove(fontId);
                break;
            case CODE_DATA_NULL:
                presenter.showLoadResult(fontId);
                break;
            default:
                presenter.remove(fontId);
                break;
        }
    }

    /**
     * Passes the sticker to the page listener, then sends an apply_btn event with the name and the
     * sticker id.
     */
    public final void applyStyle(int fontId, String name, Sticker entity) {
        if (!isAttached() || presenter == null) {
            return;
        }
        if (listener != null) {
            listener.setSticker(entity);
        }
        String typeStr = "";
        // Type 23105 is reported as "sticker" and 23106 as "status_text". Any other type sends an
        // empty type string. controller must already be set.
        if (controller.functionId == 23105) {
            typeStr = "sticker";
        } else if (controller.functionId == 23106) {
            typeStr = "status_text";
        }
        ParamEventSender.sendGroupedEvent("apply_btn", trackSource, typeStr, name, entity.getId() + "");
    }

    /**
     * groupId selects the adapter and the request group, and materialId is passed on as the second
     * request value.
     */
    public final void loadStylesByGroup(int groupId, int materialId) {
        SceneLoader.INSTANCE.loadMoreTopics(context, groupId, materialId, THUMB_SIZE, 5, new ResultCallback<List<Sticker>>() {
            @Override
            public void onError(ErrorCode code) {
                handleError(code, groupId);
            }

            @Override
            public void onResult(List<Sticker> rtEntities, boolean isHasMore) {
                appendStyleItems(rtEntities, isHasMore, groupId);
            }
        });
    }

    public final void appendStyleItems(List<Sticker> entities, boolean isHasMore, int fontId) {
        if (!isAttached() || presenter == null) {
            return;
        }
        // Appends the fetched stickers to the page for fontId.
        presenter.addStickers(fontId, entities, false);
    }

    /**
     * id is the category key and pageIndex the page requested, PAGE_SIZE items at a time.
     */
    public final void loadMaterials(int id, int pageIndex) {
        SceneLoader.INSTANCE.loadTopics(context, category, id, PAGE_SIZE, pageIndex, new ResultCallback<List<MaterialEntry>>() {
            @Override
            public void onError(ErrorCode code) {
                handleError(code, id);
            }

            @Override
            public void onResult(List<MaterialEntry> entities, boolean isHasMore) {
                updateStyleItems(entities, isHasMore, id);
            }
        });
    }

    public void setInitialStyleId(int initialStyleId) {
        this.initialStyleId = initialStyleId;
    }

    public final void updateStyleItems(List<MaterialEntry> entities, boolean isHasMore, int id) {
        if (!isAttached() || presenter == null) {
            return;
        }
        // Appends the fetched topics to the page for id.
        presenter.addTopics(id, entities, false, true);
    }

    /**
     * Bridges adapter events back to the panel; being an inner class, it sees category, controller
     * and presenter as they are when each event fires.
     */
    public class ItemActionHandler implements StoreItemListener {
        @Override
        public void onStickerList(int fontId, String name, Sticker entity) {
            applyStyle(fontId, name, entity);
        }

        @Override
        public void onLoadPage(int assetType, int fontId) {
            // The first argument is used as the category key and the second as the page value.
            if (category == 4) {
                loadMaterials(assetType, fontId);
            } else {
                loadStylesByGroup(assetType, fontId);
            }
        }

        @Override
        public void onDownload(int fontId, String name, final Sticker entity) {
            // Recorded before the download starts, so a later tap replaces it. Example: tap X,
            // then tap Y. When X finishes, selectedId is Y, so X's row only shows its file. When Y
            // finishes, Y is applied.
            selectedId = entity.getId();
            MaterialLoader.INSTANCE.download(context, entity, trackSource, new DownloadCallback() {
                @Override
                public void onSuccess(BaseDownloadTask task) {
                    String filePath = task.getTargetFilePath();
                    if (!isAttached()) {
                        return;
                    }
                    if (presenter != null) {
                        // Only the latest request is applied, and selectedId is cleared so the
                        // same id is not applied twice.
                        if (entity.getId().equals(selectedId)) {
                            selectedId = "";
                            entity.setDownloaded(true);
                            entity.setFilePath(filePath);
                            applyStyle(fontId, name, entity);

                        }
                        // Runs for every successful download, whether or not it was applied, so
                        // each row updates its own state.
                        presenter.onFileReady(fontId, entity.getId(), filePath);
                    }

                }

                @Override
                public void onFailure(BaseDownloadTask task) {
                    if (!isAttached()) {
                        return;
                    }
                    if (presenter != null) {
                        // Reports the failed task to the row for this sticker.
                        presenter.onError(fontId, entity.getId(), task);
                    }

                }

                @Override
                public void onStart(BaseDownloadTask task) {
                    // Forwards the start event without the attached check used by the other
                    // callbacks.
                    DownloadCallbacks.notifyStarted(this, task);
                }

                @Override
                public void onProgress(int progress) {
                    if (!isAttached()) {
                        return;
                    }
                    if (presenter != null) {
                        // Progress is sent to the row keyed by the category id and the sticker id.
                        presenter.notifyProgress(fontId, entity.getId(), progress);
                    }
                }
            });
        }

        @Override
        public void onItemClick(String itemId, String styleName) {
            // Uses the same function-id mapping as applyStyle and reads controller with no null
            // check, then sends a store_asset_click event.
            String typeStr = "";
            if (controller.functionId == 23105) {
                typeStr = "sticker";
            } else if (controller.functionId == 23106) {
                typeStr = "status_text";
            }
            ParamEventSender.sendGroupedEvent("store_asset_click", trackSource, typeStr, styleName, itemId + "");
        }
    }

}
