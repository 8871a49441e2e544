/*
 * Runs when the gated enhance flow ends. It calls UnlockRecords for resource 22013, then after 200
 * ms commits the step's pageModel to the current layer. It resets the page the same way the
 * unlocked branch of EnhanceStep.onHidden does.
 */
package app.editor.main.ui.page.cutout;

import app.data.core.local.js.unlock.UnlockRecords;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * 流程结束后的后续动作
 */
public class EnhanceStepAction implements ResourceGate.ActionCallback {
    public final EnhanceStep step;

    public EnhanceStepAction(EnhanceStep step) {
        this.step = step;
    }

    @Override
    public void execute() {
        //解锁相应功能
        UnlockRecords.lockResourceInBackground(String.valueOf(22013));

        // step.pageModel is read when the delayed task runs, not when execute is called.
        CutoutEditPage.getHandler(step.editPage).postDelayed(() -> {
            CutoutEditPage.getDialogHost(step.editPage).commitEnhance(CutoutEditPage.getAdRequester(step.editPage), CutoutEditPage.getCurrentLayer(step.editPage), step.pageModel);

            CutoutEditPage.resetState(step.editPage);
            CutoutEditPage.clearCurrent(step.editPage);
            CutoutEditPage.getCanvasHost(step.editPage).setEditMode(0);
            step.clearResult();
        }, 200L);
    }
}
