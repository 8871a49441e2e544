/*
 * Drives template cutout. animateTo records the item and page, sets the unlock name and reward
 * text, and starts the gated flow with templateAction, which later unlocks the template.
 * onSelected enforces a fifteen-layer cap and registers the item for offsets 4 and 5. It then
 * either applies the pending edit mode or starts a cutout. close and onHidden perform the same
 * reset.
 */
package app.editor.main.ui.page.cutout;

import com.solvidor.xprojects.R;

import app.base.page.PageConfig;
import app.editor.main.ui.edit.panel.AnimatedStep;
import app.editor.core.feature.ui.contract.ViewHelper;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.core.common.toast.ToastHelper;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * 模版抠图画面
 */
public class TemplateCutoutStep implements AnimatedStep {
    public PageConfig templatePage;
    public Sticker template = null;
    /**
     * Set through setOffset; values 4 and 5 change how onSelected registers and starts a cutout.
     */
    public int offset;

    public final CutoutEditPage editPage;
    public ResourceGate.ActionCallback templateAction = new TemplateCutoutAction(this);

    public TemplateCutoutStep(CutoutEditPage editPage) {
        this.editPage = editPage;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void close() {
        // Clears progress, the current and pending items, and edit mode; onHidden repeats this
        // sequence.
        CutoutEditPage.applyProgress(editPage, 0, 0);
        CutoutEditPage.clearCurrent(editPage);
        CutoutEditPage.setPendingItem(editPage, null);
        CutoutEditPage.getCanvasHost(editPage).setEditMode(0);
    }

    @Override
    public void animateTo(Sticker item, PageConfig fragment) {
        this.template = item;
        // With a null item the previous name and reward text stay in place, yet the page is stored
        // and the flow still starts.
        if (template != null) {
            //模版的解锁key
            CutoutEditPage.setTemplateName(editPage, template.getId());
            CutoutEditPage.setRewardText(editPage, "glurge");
        }

        this.templatePage = fragment;
        CutoutEditPage.startCutoutFlow(editPage, templateAction);
    }

    @Override
    public void onHidden() {
        CutoutEditPage.applyProgress(editPage, 0, 0);
        CutoutEditPage.clearCurrent(editPage);
        CutoutEditPage.setPendingItem(editPage, null);
        CutoutEditPage.getCanvasHost(editPage).setEditMode(0);
    }

    @Override
    public void animate(int position, float alpha, int alpha2) {
        // The position argument is ignored; only the two progress values are forwarded.
        CutoutEditPage.applyProgress(editPage, alpha, alpha2);
    }

    @Override
    public void onSelected(Sticker item) {
        // At 15 or more layers, a toast formatted with 15 is shown and nothing is registered or
        // cut out.
        if (CutoutEditPage.getCutoutLogger(editPage).getLayerCount() >= 15) {
            String tpl = CutoutEditPage.getHostContext(editPage).getResources().getString(R.string.a2a);
            ToastHelper.showToast(CutoutEditPage.getHostContext(editPage), String.format(tpl, 15));
            return;
        }

        if (offset == 4 || offset == 5) {
            editPage.registerItem(item);
        }

        // When an edit mode is pending, the item is applied to it by title and id, the step
        // closes, and no cutout starts.
        if (CutoutEditPage.getEditMode2(editPage) != null) {
            CutoutEditPage.applyEditMode(editPage, CutoutEditPage.getEditMode2(editPage), item.getTitle(), item.getId());
            close();
            return;
        }
        // Offset 4 gives state 0; offset 5 or any other value gives 2.
        int defaultState = (offset == 4) ? 0 : 2;
        // resetState runs through the completion callback passed to startCutout.
        CutoutEditPage.getCutoutLogger(editPage).startCutout(item, CutoutEditPage.getCanvasHost(editPage), defaultState, () -> CutoutEditPage.resetState(editPage));
    }

    @Override
    public void setVisibility(int visibility) {
        ViewHelper.setVisibility(this, visibility);
    }
}
