/*
 * Runs when the gated flow for a template ends. Unless TotalControl is enabled, it records the
 * template id in UnlockedStickers and flags the template as unlocked. After 200 ms it reloads the
 * current item when the page is a StickerPanelFragment.
 */
package app.editor.main.ui.page.cutout;

import app.home.main.ui.unlock.store.UnlockedStickers;
import app.common.core.config.TotalControl;
import app.feature.edit.sticker.ui.drag.panel.StickerPanelFragment;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * 流程结束后的后续动作
 */
public class TemplateCutoutAction implements ResourceGate.ActionCallback {
    public final TemplateCutoutStep step;

    public TemplateCutoutAction(TemplateCutoutStep step) {
        this.step = step;
    }

    @Override
    public void execute() {

        // Skipped for a null template, such as when animateTo received null, or when TotalControl
        // is enabled.
        if (step.template != null && !TotalControl.INSTANCE.isEnabled()) {
            //解锁相应功能
            UnlockedStickers.markUnlocked(step.template.getId());

            step.template.setUnlocked(true);
        }

        // The delay lets the reload run after the flow's own UI work; pages of other types are not
        // reloaded.
        CutoutEditPage.getHandler(step.editPage).postDelayed(() -> {
            if (step.templatePage instanceof StickerPanelFragment) {
                ((StickerPanelFragment) step.templatePage).reloadCurrentItem();
            }
        }, 200L);
    }
}
