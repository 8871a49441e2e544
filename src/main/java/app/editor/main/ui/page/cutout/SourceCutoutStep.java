package app.editor.main.ui.page.cutout;

import android.graphics.Bitmap;

import app.base.page.PageConfig;
import app.editor.core.feature.ui.contract.DrawerView;
import app.editor.ui.panel.tools.layer.tabs.LayerTabPanel;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * The layer tab panel's presenter on the cutout page: what its pages pick goes onto the canvas;
 * an item to unlock goes through the page's unlock flow (SourceCutoutAction).
 */
public class SourceCutoutStep implements DrawerView {
    public final CutoutEditPage editPage;
    /** The item the unlock flow is for, and the panel that asked for it. */
    public Sticker savedBitmap;
    public PageConfig source;
    public ResourceGate.ActionCallback unlockAction = new SourceCutoutAction(this);
    Bitmap shownBefore;
    Sticker backgroundBefore;
    Bitmap foregroundBefore;

    public SourceCutoutStep(CutoutEditPage editPage) {
        this.editPage = editPage;
    }

    @Override
    public void setPosition(int tabType) {
        shownBefore = editPage.cutoutBitmap;
        backgroundBefore = editPage.background;
        foregroundBefore = editPage.foreground;
    }

    @Override
    public void moveItem(Sticker item, int tabType, int pageType) {
        editPage.applyBackground(item);
    }

    @Override
    public void fadeTo(Sticker item, PageConfig panel) {
        editPage.registerItem(item);
        savedBitmap = item;
        CutoutEditPage.setTemplateName(editPage, item.getId());
        CutoutEditPage.setRewardText(editPage, "bg_cutout");
        source = panel;
        CutoutEditPage.startCutoutFlow(editPage, unlockAction);
    }

    @Override
    public void resetScroll() {
        editPage.refresh();
    }

    @Override
    public void smoothScroll(int state, float offset, int distance) {
        CutoutEditPage.applyProgress(editPage, offset, distance);
    }

    @Override
    public void setOffset(int state) {
        CutoutEditPage.applyProgress(editPage, state == 0 ? 0f : editPage.panelProgress, editPage.panelRange);
    }

    @Override
    public void close() {
        editPage.cutoutBitmap = shownBefore;
        editPage.background = backgroundBefore;
        editPage.foreground = foregroundBefore;
        editPage.refresh();
        onHidden();
    }

    @Override
    public void apply() {
        onHidden();
    }

    @Override
    public void onHidden() {
        if (editPage.layerPanel != null) {
            LayerTabPanel panel = editPage.layerPanel;
            editPage.layerPanel = null;
            panel.hide();
        }
    }
}
