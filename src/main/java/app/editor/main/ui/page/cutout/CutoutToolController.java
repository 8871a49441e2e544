/*
 * Drives the cutout filter tool. getMenu reads the filter of the layer in focus and seeds either
 * filterInfo and its intensity (kind 0) or pendingEffect (other kinds). bindLayout and canHandle
 * preview a choice, each clearing the other field so that only the latest pick remains.
 * onStrengthChanged re-applies filterInfo at a new strength. onHidden builds a StickerFilter from
 * whichever field is set and applies it through the presenter, while close logs a cancel and
 * reverts through finishEdit.
 */
package app.editor.main.ui.page.cutout;

import com.solvidor.xprojects.R;

import app.common.panel.SlidePanel;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.editor.core.image.util.ImageUtils;
import app.editor.core.util.ToastUtils;
import app.editor.core.feature.ui.contract.ToolbarUtils;
import app.editor.core.feature.ui.contract.ToolbarView;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.editor.photo.studio.layer.StickerFilter;
import app.filter.base.gl.effect.item.FilterItem;
import app.editor.feature.filter.panel.adapter.FilterItemFactory;
import app.filter.base.gl.effect.action.ActionHost.ActionCallback;
import app.media.image.effect.render.filter.FilterInfo;
import app.filter.base.gl.effect.info.FilterRepository;

public class CutoutToolController implements ToolbarView {
    public final CutoutEditPage page;
    /**
     * Tab of the last onSelect call; -1 until one arrives.
     */
    public int tabIndex;
    /**
     * Tri-state: 0 means not yet checked, 1 allowed, -1 the handled layer's source is oversized.
     * onShow resets it to 0.
     */
    public int permission;
    public FilterItem pendingEffect;
    /**
     * Filter intensity from 0 to 1. It defaults to 0.7 and getMenu resets it to 0.7 before reading
     * a stored intensity.
     */
    public float strength;
    public FilterInfo filterInfo;
    public String sourcePath;
    public SlidePanel callback;
    public ActionCallback actionCallback;

    public CutoutToolController(CutoutEditPage page) {
        this.page = page;
        strength = 0.7f;
        tabIndex = -1;
        permission = 0;
        actionCallback = new CutoutToolCallback(this);
    }

    public static SlidePanel getCallback(CutoutToolController controller) {
        return controller.callback;
    }

    public static int getTabIndex(CutoutToolController controller) {
        return controller.tabIndex;
    }

    public static String getSourcePath(CutoutToolController controller) {
        return controller.sourcePath;
    }

    @Override
    public void close() {
        ProviderResult layer = CutoutEditPage.getCurrentLayer(page);
        String layerDescription;
        // Kind 21100 is logged as "all" and 21101 as "background". Any other kind is described
        // from the handled layer.
        if (layer.kind == 21100) {
            layerDescription = "all";
        } else if (layer.kind == 21101) {
            layerDescription = "background";
        } else {
            layerDescription = CutoutEditPage.getCutoutDescription(page, CutoutEditPage.getCanvasView(page).getHandingLayer());
        }
        // "0" is logged when no kind-0 filter is selected.
        String effectId = filterInfo != null ? filterInfo.name : "0";
        CutoutEditPage.trackCutoutEvent(page, "cutout_edit_function", layerDescription, "tab_filter", effectId, "cancel");
        CutoutEditPage.getCanvasView(page).finishEdit(CutoutEditPage.getCutoutLogger(page), layer, 3);

        filterInfo = null;
        pendingEffect = null;
        CutoutEditPage.setBusy(page, false);
        CutoutEditPage.setInteractive(page, true);
        CutoutEditPage.getCanvasView(page).setEditMode(0);
        CutoutEditPage.resetEditor(page);
    }

    @Override
    public StickerFilter getMenu() {
        this.strength = 0.7f;
        StickerFilter effect = null;

        ProviderResult layer = CutoutEditPage.getCurrentLayer(page);
        // Kind 21101 reads the background element's filter, and 21102 the background mask's
        // filter. Any other kind reads the handled layer's filter, and effect stays null when that
        // layer or mask is absent.
        switch (layer.kind) {
            case 21101:
                effect = CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().filter;
                break;
            case 21102:
                TransformLayer backgroundLayer = CutoutEditPage.getCanvasView(page).getStickerView().getBackgroundLayerMask();
                if (backgroundLayer != null) {
                    effect = backgroundLayer.getLayerData().filter;
                }
                break;
            default:
                TransformLayer editingLayer = CutoutEditPage.getCanvasView(page).getHandingLayer();
                if (editingLayer != null) {
                    effect = editingLayer.getLayerData().filter;
                }
                break;
        }

        if (effect != null) {
            // Kind 0 is looked up by id and takes the stored intensity. Other kinds are rebuilt as
            // a FilterItem, so exactly one of filterInfo and pendingEffect is seeded.
            if (effect.kind == 0) {
                filterInfo = FilterRepository.INSTANCE.findFilterById(effect.id);
                strength = effect.intensity;
            } else {
                pendingEffect = FilterItemFactory.createFilter(CutoutEditPage.getHostContext(page), effect.id);
            }
        }
        return effect;
    }

    @Override
    public boolean canHandle(FilterItem item) {
        // Reference comparison means re-picking the already-pending item does nothing and returns
        // false.
        if (item != null && pendingEffect != item) {
            CutoutEditPage.setBusy(page, true);
            TransformLayer layer = CutoutEditPage.getCanvasView(page).getHandingLayer();
            // The size check runs once per onShow, on the first call that finds a handled layer.
            // With no layer, permission stays 0 and the filter is still applied.
            if (permission == 0 && layer != null) {
                if (ImageUtils.isOversized(layer.getSource())) {
                    permission = -1;
                } else {
                    permission = 1;
                }
            }
            if (permission == -1) {
                ToastUtils.showToast(CutoutEditPage.getHostContext(page), R.string.a9v);
                return false;
            }

            pendingEffect = item;
            ProviderResult layerFlag = CutoutEditPage.getCurrentLayer(page);
            CutoutEditPage.getCanvasView(page).applyFilterTo(layer, item, layerFlag);
            // Clears filterInfo so onHidden falls back to pendingEffect.
            filterInfo = null;
            return true;
        }
        return false;
    }

    @Override
    public void onHidden() {
        String layerDescription;
        switch (CutoutEditPage.getCurrentLayer(page).kind) {
            case 21100:
                layerDescription = "all";
                break;
            case 21101:
                layerDescription = "background";
                break;
            default:
                layerDescription = CutoutEditPage.getLayerDescription(page, CutoutEditPage.getCanvasView(page).getHandingLayer());
                break;
        }

        // With neither field set, id 0 is applied and logged as "0". filterInfo takes precedence
        // over pendingEffect.
        StickerFilter finalFilter = new StickerFilter();
        finalFilter.id = 0;
        String effectId = "0";

        if (filterInfo != null) {
            effectId = filterInfo.name;
            finalFilter.kind = 0;
            finalFilter.id = filterInfo.id;
            finalFilter.intensity = strength;
        } else if (pendingEffect != null) {
            effectId = pendingEffect.name;
            finalFilter.kind = 1;
            finalFilter.id = pendingEffect.id;
        }

        CutoutEditPage.trackCutoutApply(page, "cutout_edit_function", layerDescription, "tab_filter", effectId, "apply");

        ProviderResult layer = CutoutEditPage.getCurrentLayer(page);
        // Only the all and background kinds also store the filter in the page's selection holder.
        if (layer != null && (layer.kind == 21101 || layer.kind == 21100)) {
            CutoutEditPage.getSelectionHolder(page).selection = finalFilter;
        }
        // The tool's state is cleared and the page unblocked only when the presenter invokes this
        // callback.
        CutoutEditPage.getPresenter(page).applyEdit(CutoutEditPage.getAdRequester(page), CutoutEditPage.getCutoutConfig(page).getConfig(), finalFilter, CutoutEditPage.getLayerConfig(page).layerFlag, () -> {
            filterInfo = null;
            pendingEffect = null;
            CutoutEditPage.setBusy(page, false);
            CutoutEditPage.finishApply(page);
            CutoutEditPage.setInteractive(page, true);
            CutoutEditPage.getCanvasView(page).setEditMode(0);
            CutoutEditPage.resetEditor(page);
        });
    }

    @Override
    public void bindLayout(FilterInfo item) {
        // Re-picking the same FilterInfo object is ignored. Otherwise the preview uses the current
        // strength and clears pendingEffect.
        if (item != null && filterInfo != item) {
            CutoutEditPage.setBusy(page, true);
            filterInfo = item;
            TransformLayer layer = CutoutEditPage.getCanvasView(page).getHandingLayer();
            ProviderResult layerData = CutoutEditPage.getCurrentLayer(page);
            CutoutEditPage.getCanvasView(page).applyFilterInfo(layer, item, strength, layerData);
            pendingEffect = null;
        }
    }

    @Override
    public void onStrengthChanged(int fraction) {
        // The slider value is taken as a percentage, so 70 gives 0.7. It is re-applied with
        // whatever filterInfo is set.
        strength = fraction / 100.0f;
        TransformLayer layer = CutoutEditPage.getCanvasView(page).getHandingLayer();
        ProviderResult layerData = CutoutEditPage.getCurrentLayer(page);
        CutoutEditPage.getCanvasView(page).applyFilterInfo(layer, filterInfo, strength, layerData);
    }

    @Override
    public void onShow() {
        // A new session re-checks the oversized source on the next canHandle.
        permission = 0;
        CutoutEditPage.getPresenter(page).openEdit(CutoutEditPage.getCurrentLayer(page), CutoutEditPage.getCanvasView(page), CutoutEditPage.getDialogInfo(page), CutoutEditPage.getCutoutLogger(page));
        CutoutEditPage.getPresenter(page).dismissEdit();
        CutoutEditPage.getCutoutLogger(page).logOpen(CutoutEditPage.getCurrentLayer(page));
    }

    @Override
    public void onSelect(int source, String name, SlidePanel fragment) {
        if (name != null && fragment != null) {
            CutoutEditPage.setTemplateName(page, name);

            // The reward text follows the tab of the chosen item. Tab 0 gives "filter_cutout" and
            // tab 1 gives "cartoon_cutout".
            switch (source) {
                case 0:
                    CutoutEditPage.setRewardText(page, "filter_cutout");
                    break;
                case 1:
                    CutoutEditPage.setRewardText(page, "cartoon_cutout");
                    break;
            }

            // Stores the tab, panel and name that CutoutToolCallback reads when the state changes.
            tabIndex = source;
            callback = fragment;
            sourcePath = name;
            CutoutEditPage.attachCallback(page, actionCallback);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onDetach() {
        ToolbarUtils.detachToolbar(this);
    }
}
