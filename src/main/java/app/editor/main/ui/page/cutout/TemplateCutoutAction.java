package app.editor.main.ui.page.cutout;

import app.data.core.local.js.unlock.UnlockRecords;
import app.editor.main.config.TotalControl;
import app.editor.main.ui.edit.cutout.template.StickerFragment;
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

        // Skipped when there is no template or TotalControl is on. The reload below runs either
        // way.
        if (step.template != null && !TotalControl.isTotalControlOn()) {
            //解锁相应功能
            UnlockRecords.lockResourceInBackground(step.template.getId());

            step.template.setRewardUnlocked(true);
        }

        // Reloads after 200 ms, and only for a StickerFragment page.
        CutoutEditPage.getHandler(step.editPage).postDelayed(() -> {
            if (step.templatePage instanceof StickerFragment) {
                ((StickerFragment) step.templatePage).reloadCurrentItem();
            }
        }, 200L);
    }
}
