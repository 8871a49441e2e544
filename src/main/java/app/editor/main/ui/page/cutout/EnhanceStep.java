/*
 * Edits the enhance parameters of the layer being handled. hideLoading binds the logger and dialog
 * host, then sets pageModel to a copy of the layer's params or to fresh params. setPageModel
 * stores each change and previews it. onHidden commits at once when resource 22013 is not locked.
 * Otherwise it starts the gated flow, and EnhanceStepAction later commits the same pageModel, so
 * pageModel must still be set when that action runs.
 */
package app.editor.main.ui.page.cutout;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.editor.main.ui.edit.cutout.enhance.EnhanceParams;
import app.editor.core.feature.ui.contract.PageUtils;
import app.editor.core.feature.ui.contract.PageView;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * 修图画面
 */
public class EnhanceStep implements PageView {
    /**
     * Shared with EnhanceStepAction, which reads it when its delayed commit runs.
     */
    public EnhanceParams pageModel;

    public final CutoutEditPage editPage;
    public ResourceGate.ActionCallback delayedTask = new EnhanceStepAction(this);

    public EnhanceStep(CutoutEditPage editPage) {
        this.editPage = editPage;
    }

    @Override
    public EnhanceParams loadModel() {
        // Returns the layer's own params object; hideLoading is the caller that copies it.
        TransformLayer layer = CutoutEditPage.getCanvasHost(editPage).getHandingLayer();
        if (layer != null) {
            return layer.getData().params;
        } else {
            return new EnhanceParams();
        }
    }

    @Override
    public void close() {
        // Cancelling the preview on the current layer comes before clearing it, since the cancel
        // call needs that layer.
        CutoutEditPage.getDialogHost(editPage).cancelEnhance(CutoutEditPage.getCurrentLayer(editPage), false);
        CutoutEditPage.clearCurrent(editPage);
        CutoutEditPage.getCanvasHost(editPage).setEditMode(0);
        clearResult();
    }

    @Override
    public void setPageModel(EnhanceParams dataModel) {
        this.pageModel = dataModel;
        // Every change is previewed on the current layer immediately; nothing is committed here.
        CutoutEditPage.getDialogHost(editPage).previewEnhance(dataModel, CutoutEditPage.getCurrentLayer(editPage));
    }

    @Override
    public void onHidden() {
        // 增强功能的资源编号
        if (ResourceGate.Gate.isLocked(String.valueOf(22013))) {
            CutoutEditPage.setTemplateName(editPage, String.valueOf(22013));
            CutoutEditPage.setRewardText(editPage, "func_enhance");

            // pageModel is left untouched here so the action can commit it once the flow ends.
            CutoutEditPage.startCutoutFlow(editPage, delayedTask);
        } else {
            // The commit happens before resetState and clearCurrent, because it reads the current
            // layer.
            CutoutEditPage.getDialogHost(editPage).commitEnhance(CutoutEditPage.getAdRequester(editPage), CutoutEditPage.getCurrentLayer(editPage), pageModel);

            CutoutEditPage.resetState(editPage);
            CutoutEditPage.clearCurrent(editPage);
            CutoutEditPage.getCanvasHost(editPage).setEditMode(0);
            clearResult();
        }
    }

    public final void clearResult() {
        pageModel = null;
    }

    @Override
    public void hideLoading() {
        CutoutEditPage.getCutoutLogger(editPage).bindLayer(CutoutEditPage.getCurrentLayer(editPage));

        CutoutEditPage.getDialogHost(editPage).attach(CutoutEditPage.getCanvasHost(editPage), CutoutEditPage.getCutoutLogger(editPage));

        pageModel = loadModel();
        if (pageModel != null) {
            //模型参数
            pageModel = pageModel.copy();
        } else {
            pageModel = new EnhanceParams();
        }
    }

    @Override
    public void onPageClosed() {
        PageUtils.onPageClosed(this);
    }
}
