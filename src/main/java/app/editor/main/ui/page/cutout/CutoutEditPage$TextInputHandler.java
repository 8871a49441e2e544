/*
 * Manages one session of editing the page's current effects sticker and its page model. onShow
 * enters edit mode 4 and captures the sticker's group, matrix copy, key and model copies.
 * onSticker and loadSticker add a new LayerGroup for each newly picked sticker, tracking its id in
 * lastKey, and setPageModel pushes model edits to the editor. close reverts to the captured
 * sticker or clears the editor. onHidden records a history node when needsReload reports a change.
 * Both then end with reset, so onShow must run before either.
 */
package app.editor.main.ui.page.cutout;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.text.TextUtils;

import app.editor.core.feature.ui.contract.LoginView;
import app.photo.editor.collage.history.node.LayerNode;
import app.editor.main.ui.page.cutout.model.PageModel;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.main.ui.state.ItemState;
import app.feature.core.base.unit.action.ActionHost;
import app.render.layer.LayerPresenter;

public class CutoutEditPage$TextInputHandler implements LoginView {
    /**
     * Key of the sticker that was current at onShow, or null when none was; in close it identifies
     * the sticker to restore from the event params.
     */
    public String originalKey = null;
    public ActionHost.ActionCallback applyTask = new CutoutEditPage$TextInputHandler$Callback(this);
    /**
     * Copy of the group's matrix taken at onShow; close passes it to loadSticker to put the
     * restored sticker back in place.
     */
    public Matrix matrix;
    public PageModel savedModel;
    public final CutoutEditPage page;
    /**
     * Id of the most recently loaded sticker; it starts equal to originalKey and retry sets it to
     * null.
     */
    public String lastKey = null;
    public LayerGroup layerGroup;
    public PageModel currentModel;
    public String text;
    public LayerPresenter presenter;

    public CutoutEditPage$TextInputHandler(CutoutEditPage cutoutEditPage) {
        this.page = cutoutEditPage;
    }

    public static LayerPresenter getPresenter(CutoutEditPage$TextInputHandler handler) {
        return handler.presenter;
    }

    public static String getText(CutoutEditPage$TextInputHandler handler) {
        return handler.text;
    }

    /**
     * Returns null when onShow saw no model; otherwise it returns copy() of the saved model.
     */
    @Override
    public PageModel getSavedModel() {
        return savedModel == null ? null : savedModel.copy();
    }

    @Override
    public void close() {
        if (layerGroup != null) {
            Sticker localData = (Sticker) CutoutEditPage.getEventParams(page).get(originalKey);
            // The original sticker is reloaded with reset forced, so it is added even when its id
            // equals lastKey, but only when a model was saved or the key changed.
            if (savedModel != null || !TextUtils.equals(originalKey, lastKey)) {
                loadSticker(localData, savedModel, true, this.matrix);
            }
        } else {
            // With no sticker at onShow, close just clears the editor through retry.
            retry();
        }
        CutoutEditPage.getEditor(page).setEditMode(0);
        // A handing layer's presenter, if found, passes its selected spiral to the state holder
        // before the state is cleared.
        if (CutoutEditPage.getEditor(page).hasHandingLayer()) {
            LayerPresenter handingPresenter = CutoutEditPage.getCutoutLogger(page)
                    .findPresenter(CutoutEditPage.getEditor(page).getHandingLayer());
            if (handingPresenter != null) {
                CutoutEditPage.getStateHolder(page)
                        .setSpiral(handingPresenter.getSelectedSpiral());
            }
        }
        CutoutEditPage.clearState(page);
        reset();
        CutoutEditPage.notifyChanged(page);
    }

    @Override
    public void setPageModel(PageModel params) {
        // The model goes into the current sticker's layer data, a refresh is posted to run later,
        // and applyModel runs immediately.
        currentModel = params;
        LayerGroup currentEffectsSticker = CutoutEditPage.getEditor(page).getCurrentEffectsSticker();
        if (currentEffectsSticker != null) {
            currentEffectsSticker.getLayerData().page = params;
        }
        CutoutEditPage.getEditor(page).post(() -> CutoutEditPage.getEditor(page).refreshEditor());
        CutoutEditPage.getEditor(page).applyModel(params, CutoutEditPage.getCurrentLayer(page));
    }

    public final void reset() {
        currentModel = null;
        lastKey = null;
        originalKey = null;
        savedModel = null;
    }

    /**
     * Only stores text and presenter; the Callback run through startLoad reads them.
     */
    @Override
    public void setText(String text, LayerPresenter presenter) {
        this.presenter = presenter;
        this.text = text;
        CutoutEditPage.startLoad(page, applyTask);
    }

    @Override
    public void retry() {
        CutoutEditPage.getEditor(page).clearEditor();
        lastKey = null;
    }

    @Override
    public void onHidden() {
        CutoutEditPage.clearState(page);
        CutoutEditPage.getEditor(page).setEditMode(0);
        if (CutoutEditPage.getEditor(page).hasHandingLayer()) {
            LayerPresenter handingPresenter = CutoutEditPage.getCutoutLogger(page).findPresenter(CutoutEditPage.getEditor(page).getHandingLayer());
            if (handingPresenter != null) {
                CutoutEditPage.getStateHolder(page)
                        .setSpiral(handingPresenter.getSelectedSpiral());
            }
        }
        LayerGroup currentSticker = CutoutEditPage.getEditor(page).getCurrentEffectsSticker();
        if (currentSticker != null) {
            currentSticker.setSelected(true);
        }
        CutoutEditPage.resetSelection(page);
        CutoutEditPage.getItemModel(page).setPageModel(CutoutEditPage.getCurrentLayer(page));
        // The history node kind follows the keys. No original key means a sticker was newly added,
        // built from the latest sticker with argument 1. A null lastKey means retry cleared it,
        // built from the group captured at onShow with argument 2. Otherwise the node is built
        // from the current sticker with argument 0.
        if (needsReload()) {
            LayerNode createLayerNode;
            if (originalKey == null) {
                LayerGroup latestSticker = CutoutEditPage.getEditor(page).getCurrentEffectsSticker();
                createLayerNode = LayerNode
                        .create(
                        CutoutEditPage.getAdLoader(page)
                                .getLayerList(),
                        latestSticker,
                        CutoutEditPage.getAdLoader(page).getFrameSize(),
                        1);
                CutoutEditPage.getAdLoader(page).getLayerList().addNode(createLayerNode);
            } else if (lastKey == null) {
                createLayerNode = LayerNode
                        .create(CutoutEditPage.getAdRequester(page), layerGroup,
                                CutoutEditPage.getAdLoader(page).getFrameSize(), 2);
                CutoutEditPage.getAdLoader(page).getLayerList().addNode(createLayerNode);
            } else {
                createLayerNode = LayerNode.create(CutoutEditPage.getAdRequester(page), currentSticker,
                        CutoutEditPage.getAdLoader(page).getFrameSize(), 0);
                CutoutEditPage.getAdLoader(page).getLayerList().addNode(createLayerNode);
            }
            CutoutEditPage.notifyChanged(page);
        }
        reset();
    }

    public final void loadSticker(Sticker data, PageModel params, boolean reset, Matrix matrix) {
        // Skipped when reset is false and the id equals lastKey, e.g. lastKey "s1" and data "s1".
        // A bitmap that fails to load also leaves lastKey unchanged.
        if (reset || !TextUtils.equals(lastKey, data.getId())) {
            Bitmap createBitmap = TransformLayer.loadBitmap(data.getFilePath());
            if (createBitmap != null) {
                page.cacheAsset(data);
                lastKey = data.getId();
                ItemState itemData = new ItemState();
                itemData.kind = 6;
                itemData.sourceId = data.getFilePath();
                itemData.key = data.getId();
                LayerGroup transformLayer = new LayerGroup(itemData, createBitmap);
                transformLayer.reset3();
                transformLayer.setLayerType(3);
                transformLayer.getLayerData().page = params;
                CutoutEditPage.getEditor(page).addGroup(transformLayer);
                // The matrix is applied to whatever group the editor reports as current after
                // addGroup.
                if (matrix != null) {
                    LayerGroup transformLayer2 = CutoutEditPage.getEditor(page).getCurrentEffectsSticker();
                    transformLayer2.applyMatrix(matrix);
                    CutoutEditPage.getEditor(page).setCurrentSticker(transformLayer2);
                }
                CutoutEditPage.getCutoutLogger(page).addLayerGroup(transformLayer);
            }
        }
    }

    public final boolean needsReload() {
        // Example: keys "a" and "a" with both models null give false; onSticker then creating
        // currentModel makes this true.
        if (!TextUtils.equals(originalKey, lastKey)) {
            return true;
        }
        if (savedModel != null) {
            return !savedModel.equals(currentModel);
        } else {
            return currentModel != null;
        }
    }

    @Override
    public void onShow() {
        CutoutEditPage.getEditor(page).setEditMode(4);
        CutoutEditPage.getEditor(page).prepareEdit();
        layerGroup = CutoutEditPage.getEditor(page).getCurrentEffectsSticker();
        if (layerGroup != null) {
            this.matrix = new Matrix(layerGroup.getMatrix());
            ItemState itemData = layerGroup.getLayerData();
            // The captured sticker's enabledFlag is turned off for the duration of the session.
            itemData.enabledFlag = false;
            originalKey = itemData.key;
            lastKey = itemData.key;
            if (itemData.page != null) {
                savedModel = itemData.page.copy();
                currentModel = itemData.page.copy();
            }
        }
    }

    @Override
    public String getTitle() {
        LayerGroup currentSticker = CutoutEditPage.getEditor(page).getCurrentEffectsSticker();
        return currentSticker != null ? currentSticker.getLayerData().key : null;
    }

    @Override
    public void onSticker(Sticker localData) {
        page.cacheAsset(localData);
        // Without a model, a new one is created using the SCREEN blend ordinal; loadSticker runs
        // without reset, so re-picking the last sticker adds nothing.
        if (currentModel == null) {
            currentModel = new PageModel();
            currentModel.blendMode = PorterDuff.Mode.SCREEN.ordinal();
        }
        loadSticker(localData, currentModel, false, null);
    }
}
