package app.editor.main.ui.page.cutout;

import app.data.core.local.js.unlock.UnlockRecords;
import app.editor.main.config.TotalControl;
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

        // savedBitmap supplies the resource id. The unlock and flag are skipped when it is null or
        // TotalControl is on.
        if (step.savedBitmap != null && !TotalControl.isTotalControlOn()) {
            //解锁相应功能
            UnlockRecords.lockResourceInBackground(step.savedBitmap.getId());

            step.savedBitmap.setRewardUnlocked(true);
        }

        CutoutEditPage.getHandler(step.editPage).postDelayed(() -> {
            // The two type checks are independent. A source matching both gets refreshPager and
            // then selectCurrentPage, 200 ms after execute.
            if (step.source instanceof PagerTabFragment) {
                ((PagerTabFragment) step.source).refreshPager();
            }
            if (step.source instanceof TabFragment) {
                ((TabFragment) step.source).selectCurrentPage();
            }
        }, 200L);
    }
}
