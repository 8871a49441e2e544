/*
 * Runs a photo editing screen built around a sticker editor view, with tab panels for filters,
 * colour adjustment, stickers and watermarks. initViews must run first. It binds the views,
 * registers each panel's listener with the host under an action id, builds the tab container and
 * opens the filter tab. Selecting a tab collapses the container, shows the page, calls
 * syncTabState to align the tab with the editor and switches the editor's edit mode. Panel
 * callbacks preview filters and colour changes live and keep the last filter and a snapshot of the
 * colour parameters in shared fields. Saving renders the composed bitmap, writes it off the UI
 * thread and reports the paths to the page callback on the UI thread.
 */
package app.studio.core.feature.edit.photo;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import com.abc.camera.text.TextEditorActivity;
import com.solvidor.xprojects.R;

import lib.ads.core.reward.model.RewardItem;
import org.greenrobot.eventbus.Subscribe;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.media.image.effect.render.filter.FilterInfo;
import app.render.gpu.image.effect.filter.LutLoader;
import app.render.gpu.image.effect.util.function.ActionCallback;
import app.account.core.session.SessionManager;
import app.client.core.ads.manager.InterstitialAdManager;
import app.common.base.ui.gameplay.ClickGuard;
import app.common.core.feature.gameplay.EventBus;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.studio.core.feature.edit.adjust.AdjustTabPage;
import app.studio.core.feature.edit.filter.FilterTabPage;
import app.studio.core.feature.edit.host.EditHost;
import app.studio.core.feature.edit.tab.AdjustPanelListener;
import app.module.main.ui.edit.contract.BaseTabPresenter;
import app.studio.core.feature.edit.tab.FilterPanelListener;
import app.studio.core.feature.material.image.ImageLoader;
import app.editor.core.feature.ui.contract.SettingsView;
import app.editor.core.feature.ui.params.filter.FilterItem;
import app.studio.core.feature.material.panel.StickerPanelListener;
import app.main.core.ui.edit.watermark.list.FontNameHelper;
import app.studio.core.feature.material.watermark.data.WatermarkItem;
import app.studio.core.feature.material.watermark.data.WatermarkType;
import app.photo.editor.core.model.LayerInfo;
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver;
import app.editor.photo.edit.canvas.LayerActionListener;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import base.sticker.core.view.editor.layer.WatermarkLayer;
import app.studio.core.feature.stats.PageEventSender;
import base.app.core.common.stats.BannerEvents;
import base.app.core.common.stats.ParamEventSender;
import app.studio.core.feature.store.sticker.model.bean.StickerItem;
import app.core.common.toast.ToastHelper;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.tabs.page.ItemHolder;
import app.tabs.page.TabPage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import renriria.StickerEditorView;
import renriria.TipView;

/**
 * Registers itself with EventBus when constructed, and onDestroy unregisters it, so each instance
 * must be destroyed to be released from the bus.
 */
public class PhotoEditPage extends BaseTabPresenter<core.editor.ui.feature.edit.host.EditHost> implements EventBus.PermissionCallback {

    /**
     * Tab action ids. They are matched against the id of each tab's ProviderResult and used as the
     * keys for host.registerListener.
     */
    private static final int ACTION_SELECT_FILTER = 71001;
    private static final int ACTION_SELECT_ADJUST = 71002;
    private static final int ACTION_SELECT_STICKER = 71003;
    private static final int ACTION_SELECT_SETTINGS = 71004;

    /**
     * Ids of the items in the adjust panel. onItemSelected maps each to a name for reporting and
     * ignores any other id.
     */
    private static final int ACTION_SELECT_BRIGHTNESS = 72001;
    private static final int ACTION_SELECT_CONTRAST = 72002;
    private static final int ACTION_SELECT_SATURATION = 72003;
    private static final int ACTION_SELECT_SHARPEN = 72004;
    private static final int ACTION_SELECT_TEMPERATURE = 72005;
    private static final int ACTION_SELECT_HUE = 72006;
    private static final int ACTION_SELECT_HIGHLIGHTS = 72007;
    private static final int ACTION_SELECT_SHADOW = 72008;

    /**
     * Values passed to setEditMode. The filter and adjust tabs both use EDIT_MODE_FILTER, and
     * finishing a watermark edit passes a literal 0, the same value as EDIT_MODE_NORMAL.
     */
    private static final int EDIT_MODE_NORMAL = 0;
    private static final int EDIT_MODE_WATERMARK = 1;
    private static final int EDIT_MODE_FILTER = 8;

    /**
     * 编辑图片区域
     */
    public StickerEditorView stickerEditor;
    /**
     * Shown by requestRewardAd while an ad is loading or showing. While it is visible,
     * onBackPressed returns false and the back button does not exit.
     */
    public TipView tipView;

    /**
     * 顶部栏容器
     */
    public View topBar;

    /**
     * 底部栏
     */
    public View bottomBar;
    /**
     * 预览按钮
     */
    public View compareButton;

    /**
     * 页面条
     */
    public View pageStrip;

    /**
     * 用于包围页面的容器
     */
    public FrameLayout contentLayout;

    /**
     * 页面容器
     */
    public TabPanel pageContainer;

    /**
     * Single-thread executor created in the constructor. onDestroy shuts it down and sets it to
     * null.
     */
    public ExecutorService executor;

    /**
     * Guards saveImage against starting a second save. It is set before the bitmap is requested
     * and cleared only in the UI-thread continuation.
     */
    public boolean saving = false;

    /**
     * 当前执行保存命令的路径
     */
    public String savedPath;

    /**
     * 上一次的色彩调节参数
     */
    public ColorAdjustParams colorParams = null;

    /**
     * 上一次的滤镜
     */
    public FilterInfo currentFilter = null;

    /**
     * Read once when the page is constructed. When false, choosing the watermark item with id "0"
     * goes through a reward ad first.
     */
    public boolean colorEnabled = SessionManager.isVipUser();
    public InterstitialAdManager interstitialAd = null;

    /**
     * Holding the compare button turns on the editor's preview mode and releasing it turns it off.
     * Returning true consumes the touch, which keeps ACTION_UP coming to this listener after
     * ACTION_DOWN.
     */
    public final View.OnTouchListener comparisonTouchListener = (view, event) -> {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                StickerEditorView editor = getEditor();
                if (editor != null) {
                    editor.setPreviewMode(true);
                }
                // Only the press is reported, so each hold counts as one "comparison" page event.
                trackPage("comparison");
                break;

            case MotionEvent.ACTION_UP:
                editor = getEditor();
                if (editor != null) {
                    editor.setPreviewMode(false);
                }
                break;
        }
        return true;
    };

    /**
     * Receives layer callbacks from the editor. Only drag, edit-finished, duplicate, remove and
     * edit change state here; the others are empty.
     */
    public final LayerActionListener stickerOperationListener = new LayerActionListener() {
        @Override
        public void onLayerDragged(@NonNull TransformLayer layer) {
            // The strip is hidden while a layer is dragged, and shown again when the edit ends or
            // on duplicate.
            pageStrip.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLayerScaled(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerRotated(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerAdded(@NonNull TransformLayer layer) {

        }

        @Override
        public void onEditFinished() {
            pageStrip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLayerCleared(@NonNull TransformLayer layer) {

        }

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onLayerSelected(@Nullable TransformLayer layer) {

        }

        @Override
        public void onLayerRemoved(@NonNull TransformLayer layer) {
            // No null check here, unlike most other getEditor callers.
            getEditor().flushLayers();
        }

        @Override
        public void onLayerFlipped(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerMirrored(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerLocked(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerReset(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerMerged(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerHidden(@NonNull TransformLayer layer) {

        }

        @Override
        public void onLayerDuplicated(@NonNull TransformLayer layer) {
            pageStrip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLayerEdited(@NonNull TransformLayer layer) {
            // Editing a sticker group opens the text editor with request code 1001 and the layer's
            // text. For a watermark, custom images go to the image editor, other non-official
            // types go to the text editor, and official watermarks or a null item do nothing.
            if (layer instanceof LayerGroup) {
                LayerInfo layerData = layer.getLayerData();
                TextEditorActivity.companion.start(activity, "cutout_edit_page", 1001, layerData.text);
            } else if (layer instanceof WatermarkLayer) {
                WatermarkItem item = ((WatermarkLayer) layer).getItem();
                if (item != null && item.getDataType() == WatermarkType.CUSTOM_IMAGE) {
                    FontNameHelper.INSTANCE.editCustomImage(item.getImagePath());
                } else if (item != null && item.getDataType() != WatermarkType.OFFICIAL) {
                    FontNameHelper.INSTANCE.editText();
                }
            }
        }

        @Override
        public void onLayerIndexChanged(int index, @Nullable TransformLayer layer) {

        }
    };

    /**
     * 返回按钮与保存按钮的点击事件
     */
    public final View.OnClickListener clickListener = view -> {
        // The view ids match the ones assigned in initViews: the bottom bar saves and the top bar
        // leaves the page.
        switch (view.getId()) {
            case R.id.an6:
                saveImage();
                break;
            case R.id.adt:
                // Exits through the host callback only when onBackPressed allows it, so the top
                // bar is ignored while the tip view is visible.
                if (onBackPressed()) {
                    Object pageCallback = callback;
                    if (pageCallback != null) {
                        ((core.editor.ui.feature.edit.host.EditHost) pageCallback).onExit();
                    }
                }
                break;
        }
    };

    public final Activity activity;
    public final EditHost host;

    /**
     * Only stores the references and registers with the bus. Views are bound later in initViews,
     * so the view fields stay null until then.
     */
    public PhotoEditPage(Activity activity, EditHost host) {
        super();
        this.activity = activity;
        this.host = host;
        executor = Executors.newSingleThreadExecutor();
        EventBus.register(this);
    }

    /**
     * 获取编辑区域
     */
    public final StickerEditorView getEditor() {
        return stickerEditor;
    }

    public final View getBottomBar() {
        return bottomBar;
    }

    /**
     * 注册外部监听器
     */
    public final void registerListeners() {
        // Filter panel listener. Both selection and slider progress map the 0–100 value to a 0–1
        // strength, so 75 becomes 0.75f.
        FilterPanelListener filterListener = new FilterPanelListener() {

            // The same ProviderResult instance is passed to every setFilter call made by this
            // listener.
            public final ProviderResult providerResult = new ProviderResult(21100);

            @Override
            public void onPanelHidden() {

            }

            @Override
            public void close() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFilterSelected(FilterInfo filterInfo, int i) {
                // Skips a null filter and the same instance. The next check also skips a different
                // object with the same type and id, so reselecting an equal filter neither
                // re-applies nor re-reports it.
                if (filterInfo != null && currentFilter != filterInfo) {
                    if (currentFilter != null && currentFilter.type == filterInfo.type && currentFilter.id == filterInfo.id) {
                        return;
                    }
                    // Type 1 filters load their lookup table from the file path on first use and
                    // cache it in filterInfo.data, so later calls reuse it.
                    if (filterInfo.type == 1 && filterInfo.data == null) {
                        filterInfo.data = LutLoader.from(new File(filterInfo.path)).load();
                    }
                    currentFilter = filterInfo;
                    // 预览效果
                    StickerEditorView editor = getEditor();
                    if (editor != null) {
                        editor.setFilter(null, filterInfo, i / 100.0f, providerResult);
                    }
                    reportEvent("tab_filter", filterInfo.id + "");
                }
            }

            // Unlike onFilterSelected, this re-applies the filter on every progress change without
            // checking currentFilter, and it neither updates currentFilter nor reports anything.
            @Override
            public void onFilterProgress(FilterInfo filterInfo, int i) {
                if (filterInfo == null) {
                    return;
                }
                if (filterInfo.type == 1 && filterInfo.data == null) {
                    filterInfo.data = LutLoader.from(new File(filterInfo.path)).load();
                }

                StickerEditorView editor = getEditor();
                if (editor != null) {
                    editor.setFilter(null, filterInfo, i / 100.0f, providerResult);
                }
            }

            @Override
            public void onUnbind() {
            }

            @Override
            public void onBind() {
            }
        };

        host.registerListener(ACTION_SELECT_FILTER, filterListener);

        // Adjust panel listener. onOpen snapshots the editor's colour parameters into colorParams,
        // onParamsChanged previews live, close restores the snapshot and onConfirm replaces the
        // snapshot with the current values.
        AdjustPanelListener adjustListener = new AdjustPanelListener() {

            @Override
            public void onConfirm() {
                pageStrip.setVisibility(View.VISIBLE);
                pageContainer.expand();
                StickerEditorView editor = getEditor();
                if (editor != null) {
                    ColorAdjustParams rendererBean = editor.getEditRendererBean();
                    if (rendererBean != null) {
                        // Stores a copy, so later live edits to the editor's bean do not change
                        // the saved snapshot.
                        colorParams = rendererBean.copy();
                    }
                }
            }

            @Override
            public void onParamsChanged(ColorAdjustParams params) {
                StickerEditorView editor = getEditor();
                if (editor != null) {
                    editor.setEditRendererBean(params);
                }
            }

            @Override
            public void close() {
                StickerEditorView editor = getEditor();
                if (editor != null) {
                    // Restores the parameters saved at open or last confirm. If colorParams is
                    // null, null is passed on to the editor.
                    editor.setEditRendererBean(colorParams);
                }
                pageStrip.setVisibility(View.VISIBLE);
                pageContainer.expand();
            }

            @Override
            public void onItemSelected(ProviderResult result) {
                if (result == null) {
                    return;
                }
                String tabName = null;
                // For example, an id of 72003 reports "saturation". Unknown ids return before any
                // event is sent.
                switch (result.id) {
                    case ACTION_SELECT_BRIGHTNESS:
                        tabName = "brightness";
                        break;
                    case ACTION_SELECT_CONTRAST:
                        tabName = "contrast";
                        break;
                    case ACTION_SELECT_SATURATION:
                        tabName = "saturation";
                        break;
                    case ACTION_SELECT_SHARPEN:
                        tabName = "sharpen";
                        break;
                    case ACTION_SELECT_TEMPERATURE:
                        tabName = "temperature";
                        break;
                    case ACTION_SELECT_HUE:
                        tabName = "hue";
                        break;
                    case ACTION_SELECT_HIGHLIGHTS:
                        tabName = "highlights";
                        break;
                    case ACTION_SELECT_SHADOW:
                        tabName = "shadow";
                        break;
                    default:
                        return;
                }
                // Adjust item selections are reported under the "tab_sticker" name.
                reportEvent("tab_sticker", tabName);
            }

            @Override
            public void onOpen() {
                StickerEditorView editor = getEditor();
                if (editor != null) {
                    ColorAdjustParams origin = editor.getEditRendererBean();
                    if (origin != null) {
                        // If the editor has no bean, the snapshot is cleared. When the editor
                        // itself is null, any previous snapshot is kept.
                        colorParams = origin.copy();
                    } else {
                        colorParams = null;
                    }
                }
            }

            // Prefers a copy of the snapshot, so the panel cannot change it directly. Otherwise it
            // returns the editor's live bean, or null when there is no editor.
            @Override
            public ColorAdjustParams getEditRendererBean() {
                if (colorParams != null) {
                    return colorParams.copy();
                }
                StickerEditorView editor = getEditor();
                if (editor != null) {
                    return editor.getEditRendererBean();
                }
                return null;
            }

            @Override
            public void onCollapse() {
                hidePageStrip();
            }
        };
        host.registerListener(ACTION_SELECT_ADJUST, adjustListener);

        StickerPanelListener stickerListener = new StickerPanelListener() {
            @Override
            public void onStickerSelected(StickerItem sticker) {
                StickerEditorView editor = getEditor();
                if (editor == null) {
                    return;
                }
                // At most 10 stickers. At 10 or more, the formatted message is shown and nothing
                // is added or reported.
                if (editor.getStickerSize() >= 10) {
                    String message = String.format(activity.getResources().getString(R.string.a2a), 10);
                    ToastHelper.show(activity, message);
                    return;
                }
                addStickerLayer(editor, sticker);
                // Reported as soon as loading starts, so the event is sent even if the bitmap
                // later fails to load.
                reportEvent("tab_sticker", sticker.getName());
            }

            @Override
            public void onCategorySelected(int index) {

            }

            @Override
            public void close() {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onStickerDownload(StickerItem sticker, ItemHolder holder) {
            }

            @Override
            public void onPanelHidden() {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };

        host.registerListener(ACTION_SELECT_STICKER, stickerListener);

        // Watermark panel listener. onShow selects the visible watermark layer. close and apply
        // commit through FontNameHelper, and reset skips the commit. All three end in
        // finishWatermarkEdit.
        SettingsView settingsListener = new SettingsView() {
            @Override
            public void onHidden() {
            }

            @Override
            public void applyFilter(FilterItem filterItem) {
                WatermarkItem item = (WatermarkItem) filterItem;
                // Only the item with id "0" can need the reward ad. When colorEnabled is false,
                // the panel reset and the selection run inside the ad's onClosed callback, so they
                // wait for the ad to close.
                if ("0".equals(item.getId())) {
                    if (!colorEnabled) {
                        showRewardAd(() -> {
                            if (host.watermarkPanel != null) {
                                host.watermarkPanel.reset();
                            }
                            FontNameHelper.INSTANCE.selectItem(item);
                        });
                    } else {
                        if (host.watermarkPanel != null) {
                            host.watermarkPanel.reset();
                        }
                        FontNameHelper.INSTANCE.selectItem(item);
                    }
                } else {
                    FontNameHelper.INSTANCE.selectItem(item);
                }

                if (!"add".equals(item.getId())) {
                    "0".equals(item.getId());
                }
            }

            @Override
            public TransformLayer getCurrentItem() {
                // A watermark layer flagged hidden counts as no current item.
                TransformLayer watermarkLayer = stickerEditor.getStickerView().getWatermarkLayer();
                if (watermarkLayer != null && ((WatermarkLayer) watermarkLayer).hidden) {
                    watermarkLayer = null;
                }
                return watermarkLayer;
            }

            @Override
            public void close() {
                refreshWatermark(true);
                FontNameHelper.INSTANCE.commit();
                finishWatermarkEdit();
            }

            @Override
            public void apply() {
                close();
            }

            @Override
            public void reset() {
                finishWatermarkEdit();
            }

            // Clears the close handler, returns the editor to mode 0, clears selection and
            // restores the bars and the current tab page.
            public final void finishWatermarkEdit() {
                FontNameHelper.INSTANCE.setCloseHandler(null);
                stickerEditor.setEditMode(0);
                stickerEditor.getStickerView().clearSelection();
                resetPanel();
            }

            @Override
            public void onShow() {
                // Installs a handler that does nothing while the panel is shown.
                // finishWatermarkEdit removes it.
                FontNameHelper.INSTANCE.setCloseHandler(() -> {
                    return null;
                });
                TransformLayer watermarkLayer = stickerEditor.getStickerView().getWatermarkLayer();
                // If there is no watermark layer, the helper's current item is left unchanged. A
                // hidden layer sets it to null.
                if (watermarkLayer != null) {
                    WatermarkItem item = ((WatermarkLayer) watermarkLayer).getItem();
                    if (!((WatermarkLayer) watermarkLayer).hidden) {
                        stickerEditor.getStickerLayout().setHandlingLayer(watermarkLayer);
                        FontNameHelper.INSTANCE.setCurrentItem(item);
                    } else {
                        FontNameHelper.INSTANCE.setCurrentItem(null);
                    }
                }
            }

            public final void refreshWatermark(boolean dataMode) {
                TransformLayer watermarkLayer = getCurrentItem();
            }
        };

        host.registerListener(ACTION_SELECT_SETTINGS, settingsListener);
    }

    /**
     * The callback is passed as the ad's on-closed action, with no action on reward.
     */
    public final void showRewardAd(ActionCallback onCancel) {
        requestRewardAd(onCancel, null);
    }

    /**
     * 添加贴图图层
     */
    public final void addStickerLayer(StickerEditorView editor, StickerItem sticker) {
        // Loads asynchronously. If the bitmap is null, nothing is added.
        ImageLoader.loadBitmap(sticker.getUrl(), (bitmap) -> {
            if (bitmap != null) {
                TransformLayer currentLayer = editor.getHandingLayer();
                LayerInfo layerData = new LayerInfo();
                // Builds a fresh layer from the sticker's URL and name with an identity matrix.
                layerData.type = 0;
                layerData.source = sticker.getUrl();
                layerData.name = sticker.getName();
                LayerGroup layer = new LayerGroup(layerData, bitmap);
                layer.getMatrix().reset();
                // With a selected layer that has layer data, the new layer copies that layer's
                // matrix shifted 20 px right and 20 px down, so it does not cover it exactly.
                // Otherwise it keeps the identity matrix.
                if (currentLayer != null) {
                    if (currentLayer.getLayerData() != null) {
                        // 新图层相对当前图层错开一点
                        Matrix matrix = new Matrix(currentLayer.getMatrix());
                        matrix.postTranslate(20, 20);
                        layer.setMatrix(matrix);
                        editor.addLayer(layer);
                    } else {
                        editor.addLayer(layer);
                    }
                } else {
                    editor.addLayer(layer);
                }
            }
        });
    }

    /**
     * Needs contentLayout, so it runs after the views are bound in initViews. It also needs the
     * host's filter tab, which it shows as the first page after reporting "filter".
     */
    public final void setupPages() {
        pageContainer = new TabPanel(host);
        trackPage("filter");
        pageContainer.setOnTabSelectedListener((data) -> {
            // Ignores null data, reselecting the current page and pages without a controller, so
            // none of these clear the editor's current layer or report a page.
            if (data == null) {
                return;
            }
            if (pageContainer.isCurrentPage(data)) {
                return;
            }
            ProviderResult result = data.getController();
            if (result == null) {
                return;
            }
            pageContainer.collapse();

            final int action = result.id;
            setBarsVisible(true, true, true);
            pageContainer.showPage(data);
            // Runs after showPage so that syncTabState reads the newly shown page. Passing false
            // keeps the editor's filter and parameters.
            syncTabState(false);

            String trackPageName = null;
            StickerEditorView editor = getEditor();
            switch (result.id) {

                case ACTION_SELECT_FILTER:
                    if (editor != null) {
                        // The filter and adjust tabs remove the editor's current layer and enter
                        // filter mode. The sticker tab only switches to normal mode, and the
                        // watermark tab also selects the watermark layer.
                        editor.deleteCurrentLayer();
                        editor.setEditMode(EDIT_MODE_FILTER);
                    }
                    trackPageName = "filter";
                    break;

                case ACTION_SELECT_ADJUST:
                    if (editor != null) {
                        editor.deleteCurrentLayer();
                        editor.setEditMode(EDIT_MODE_FILTER);
                    }
                    trackPageName = "adjust";
                    break;

                case ACTION_SELECT_STICKER:
                    if (editor != null) {
                        editor.setEditMode(EDIT_MODE_NORMAL);
                    }
                    trackPageName = "sticker";
                    break;

                case ACTION_SELECT_SETTINGS:
                    if (editor != null) {
                        editor.setEditMode(EDIT_MODE_WATERMARK);
                        editor.selectWatermarkLayer();
                    }
                    trackPageName = "watermark";
                    break;
            }
            if (trackPageName != null) {
                trackPage(trackPageName);
            }
        });
        contentLayout.addView(pageContainer.createView(LayoutInflater.from(rootView.getContext())));
        host.attachContainer(pageContainer);
        FilterTabPage controller = host.getFilterTab();
        pageContainer.showPage(controller);
    }

    /**
     * Called when the adjust panel collapses. onConfirm and close show the strip again and expand
     * the container.
     */
    public final void hidePageStrip() {
        pageContainer.collapse();
        pageStrip.setVisibility(View.INVISIBLE);
    }

    public void reportEvent(String name, String value) {
        // source comes from the base presenter. The value is the filter id, the sticker name or
        // the adjust item name, depending on the caller.
        ParamEventSender.sendClickEvent("photo_edit_page", source, null, name, "photo", null, null, null, null, null, value);
    }

    /**
     * 刷新页面内容
     */
    public void refreshTab() {

        // Returns quietly when there is no host or no filter tab yet.
        if (host == null || host.getFilterTab() == null) {
            return;
        }

        FilterTabPage controller = host.getFilterTab();

        controller.refresh();
    }

    //重置面板
    public final void resetPanel() {
        // Shows both bars and shows the current page again, which is the state finishWatermarkEdit
        // returns to.
        setBarsVisible(true, true, true);
        TabPage currentPage = pageContainer.getCurrentPage();
        pageContainer.showPage(currentPage);
    }

    public final void saveImage() {
        // ClickGuard rejects rapid repeated taps, and saving rejects a second save while one is
        // running.
        if (!ClickGuard.canClick()) {
            return;
        }

        if (saving) {
            return;
        }
        int storageTier = StorageUtils.getStorageTier();

        // When the storage tier is 2, a toast is shown and nothing is written. saving stays false.
        if (storageTier == 2) {
            ToastHelper.showToast(rootView.getContext(), R.string.a9s);
            return;
        }

        savedPath = null;
        saving = true;
        StickerEditorView editor = getEditor();
        // The editor renders the composed bitmap. The callback starts a background task, and its
        // continuation runs on the UI thread.
        editor.getStickerLayout().requestBitmap(true, bitmap -> Task.callInBackground(() -> {
            String path = StorageUtils.createImagePath(activity, ".jpg");
            // First writes a JPEG at quality 80 to a new path from StorageUtils. If that fails,
            // the task returns null and the gallery copy is skipped.
            if (!BitmapSaver.writeBitmap(activity, bitmap, path, false, true, 80)) {
                return null;
            }
            // A second copy goes through BitmapSaver.saveImage. Its result is kept in savedPath
            // even if it is null, because success depends only on the first write.
            savedPath = BitmapSaver.saveImage(activity, bitmap, false);
            return path;
        }).continueWith(task -> {
            // Clears the flag before checking the result, so a failed save can be retried.
            saving = false;
            if (task.getResult() == null) {
                ToastHelper.showToast(rootView.getContext(), R.string.ai7);
                return null;
            }
            // Passes the JPEG path and the second save's path to the page callback.
            callback.onSaved(task.getResult(), savedPath);
            return null;
        }, Task.UI_THREAD_EXECUTOR));
    }

    public final void requestRewardAd(ActionCallback onClosed, ActionCallback onUnlocked) {
        // The tip stays visible until the ad reports a reward, close or failure. Each of these
        // hides it, and until then onBackPressed blocks exit.
        tipView.showText(R.string.a18);
        // One ad manager is created lazily and reused. Each call initializes it again with a new
        // listener before showing.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAdManager();
        }
        interstitialAd.initialize(rootView.getContext(),
                new InterstitialAdManager.Listener() {

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        // After a reward, the unlock action runs, a toast is shown and
                        // FontNameHelper refreshes. The close action runs only from onClosed.
                        tipView.hide();
                        if (onUnlocked != null) {
                            onUnlocked.invoke();
                        }

                        ToastHelper.showToast((Activity) rootView.getContext(), R.string.abs);
                        FontNameHelper.INSTANCE.refresh();
                    }

                    @Override
                    public void onClosed() {
                        tipView.hide();
                        if (onClosed != null) {
                            onClosed.invoke();
                        }
                    }

                    @Override
                    public void onFailed() {
                        tipView.hide();
                    }
                });
        interstitialAd.show("PICKU2_CutPayTemplate_Reward_VC46");
    }

    public void loadImage(String path) {
        // The bitmap is applied to the editor only in the load callback, after the layout is
        // reset. syncTabState(true) runs straight away and clears filter and adjust state before
        // the image arrives.
        ImageLoader.loadBitmapInContext(activity, path, bitmap -> {
            stickerEditor.resetLayout();
            stickerEditor.setBitmap(bitmap);
        });
        syncTabState(true);
        // Sends a duration event with both durations set to 0.
        BannerEvents.sendDurationEvent("photo_edit_page", source, null, "photo", null, null, null, null, 0L, 0L);
    }

    public void trackPage(String pageName) {
        PageEventSender.sendPageEvent("photo_edit", pageName, null);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when there is no tip view or it is not visible. The top-bar handler exits
        // only in that case.
        return tipView == null || tipView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBus.Event event) {
        // Only event code 6 is handled, and it reloads FontNameHelper. Every other code is
        // ignored.
        switch (event.getCode()) {
            case 6:
                FontNameHelper.INSTANCE.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.d0;
    }

    @Override
    public void onResume() {
        // Null checks cover a resume before initViews has created the container or bound the
        // editor.
        if (pageContainer != null) {
            pageContainer.onResume();
        }
        if (stickerEditor != null) {
            stickerEditor.getStickerLayout().redrawLayers();
        }
    }

    @Override
    public void initViews() {
        // The order matters. The views must be bound before registerListeners and setupPages,
        // which read pageStrip, contentLayout and stickerEditor. FontNameHelper is initialized
        // last with the editor's sticker view.
        stickerEditor = rootView.findViewById(R.id.nn);
		stickerEditor.setOnStickerOperationListener(stickerOperationListener);
		tipView = rootView.findViewById(R.id.a8z);
        //注册事件
        topBar = rootView.findViewById(R.id.adt);
		topBar.setOnClickListener(clickListener);
		bottomBar = rootView.findViewById(R.id.an6);
		bottomBar.setOnClickListener(clickListener);

        compareButton = rootView.findViewById(R.id.b6y);
        compareButton.setOnTouchListener(comparisonTouchListener);
        // The compare button starts hidden, and this file never shows it again.
        compareButton.setVisibility(View.GONE);
        pageStrip = rootView.findViewById(R.id.au6);
        contentLayout = rootView.findViewById(R.id.acu);
        registerListeners();
        setupPages();
        FontNameHelper.INSTANCE.init(stickerEditor.getStickerView(), activity, host, params);
    }

    /**
     * Switches between VISIBLE and INVISIBLE, so the bars keep their layout space when hidden. The
     * center flag is not read.
     */
    public final void setBarsVisible(boolean top, boolean center, boolean bottom) {
        if (top) {
            topBar.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.INVISIBLE);
        }
        if (bottom) {
            getBottomBar().setVisibility(View.VISIBLE);
        } else {
            getBottomBar().setVisibility(View.INVISIBLE);
        }
    }

    // 同步当前页签与编辑区域的状态，cleanAll 时先清空滤镜与调节参数
    public final void syncTabState(boolean cleanAll) {

        // Always clears currentFilter, so the next filter selection is applied even if it equals
        // the previous one. On the filter tab without cleanAll, it is then reset to the editor's
        // current filter.
        currentFilter = null;
        // When cleanAll is true, the colour snapshot is dropped, the filter tab is reset to no
        // selection and the adjust tab gets default ColorAdjustParams, whichever tab is showing.
        if (cleanAll) {
            colorParams = null;
            FilterTabPage tab = host.getFilterTab();
            if (tab != null) {
                tab.clearState();
                tab.setSelectedFilter(null);
                tab.notifyChanged();
            }
            AdjustTabPage tabController = host.getAdjustTab();
            if (tabController != null) {
                tabController.onHide();
                tabController.setParams(new ColorAdjustParams());
                tabController.release();
            }
        }

        StickerEditorView editor = getEditor();
        if (editor == null) {
            return;
        }

        // Deletes the editor's current layer before syncing the tab, for every tab including
        // sticker and watermark.
        editor.deleteCurrentLayer();
        TabPage currentPage = pageContainer.getCurrentPage();
        if (currentPage == null || currentPage.getController() == null) {
            return;
        }

        switch (currentPage.getController().id) {
            case ACTION_SELECT_FILTER: {
                // With cleanAll, the filter tab shows no filter at 0.75 strength. Otherwise it
                // shows the editor's filter and strength, and currentFilter is set to match so an
                // equal reselection is skipped.
                float percent = 0.75f;
                FilterInfo info = null;
                if (!cleanAll) {
                    info = editor.getCurrentFilter();
                    percent = editor.getCurrentFilterPercent();
                    currentFilter = info;
                }
                if (currentPage instanceof FilterTabPage) {
                    final FilterTabPage controller = (FilterTabPage) currentPage;
                    controller.clearState();
                    controller.setSelectedFilter(info);
                    controller.setFilterPercent(percent);
                    controller.notifyChanged();
                }
                editor.setEditMode(EDIT_MODE_FILTER);
            }
            break;
            case ACTION_SELECT_ADJUST: {
                ColorAdjustParams p;
                // With cleanAll, the adjust tab gets fresh defaults. Otherwise it gets the
                // editor's live bean, which may be null.
                if (cleanAll) {
                    p = new ColorAdjustParams();
                } else {
                    p = editor.getEditRendererBean();
                }
                if (currentPage instanceof AdjustTabPage) {
                    final AdjustTabPage controller = (AdjustTabPage) currentPage;
                    controller.onHide();
                    controller.setParams(p);
                    controller.release();
                }
                editor.setEditMode(EDIT_MODE_FILTER);
            }
            break;
            case ACTION_SELECT_STICKER: {
                getEditor().setEditMode(EDIT_MODE_NORMAL);
            }
            break;
            // The watermark tab needs no sync here. Its layer selection happens on tab select and
            // in the panel's onShow.
            case ACTION_SELECT_SETTINGS: {
            }
        }
    }

}
