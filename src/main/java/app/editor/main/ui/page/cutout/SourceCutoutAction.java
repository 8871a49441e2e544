/*
 * Runs when the gated flow for a source item ends. Unless TotalControl is enabled, it records the
 * saved item's id in UnlockedStickers and flags the object as unlocked. After 200 ms it refreshes
 * the source UI according to the source's type.
 */
package app.editor.main.ui.page.cutout;

import app.home.main.ui.unlock.store.UnlockedStickers;
import app.common.core.config.TotalControl;
import app.editor.main.ui.edit.cutout.source.PagerTabFragment;
import app.editor.ui.panel.tools.layer.tabs.TabFragment;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * 流程结束后的后续动作
 */
public class SourceCutoutAction implements ResourceGate.ActionCallback {
    public final SourceCutoutStep step;

    public SourceCutoutAction(SourceCutoutStep step) {
        this.step = step;
    }

    @Override
    public void execute() {

        // Skipped when no item was saved or when TotalControl is enabled; the UI refresh below
        // still runs.
        if (step.savedBitmap != null && !TotalControl.INSTANCE.isEnabled()) {
            //解锁相应功能
            UnlockedStickers.markUnlocked(step.savedBitmap.getId());

            step.savedBitmap.setUnlocked(true);
        }

        CutoutEditPage.getHandler(step.editPage).postDelayed(() -> {
            // The two type checks are independent: a source matching both gets both calls, and one
            // matching neither gets none.
            if (step.source instanceof PagerTabFragment) {
                ((PagerTabFragment) step.source).refreshPager();
            }
            if (step.source instanceof TabFragment) {
                ((TabFragment) step.source).selectCurrentPage();
            }
        }, 200L);
    }
}
