/*
 * Callback that CutoutToolController attaches to the page. On a state change it locks the chosen
 * source path in the background unless the license is activated. When the chosen panel is a
 * FilterListFragment, after 200 ms it dismisses the filters for tab 0 or resets the list for tab
 * 1; other tabs do nothing.
 */
package app.editor.main.ui.page.cutout;

import app.lock.core.res.task.worker.ResourceLocker;
import app.editor.core.license.LicenseChecker;
import app.editor.core.edit.cutout.page.filter.FilterListFragment;
import app.filter.base.gl.effect.action.ActionHost.ActionCallback;

public class CutoutToolCallback implements ActionCallback {
    public final CutoutToolController controller;

    public CutoutToolCallback(CutoutToolController toolController) {
        this.controller = toolController;
    }

    @Override
    public void onStateChanged() {
        if (CutoutToolController.getSourcePath(controller) != null && !LicenseChecker.isActivated()) {
            ResourceLocker.lockResourceInBackground(String.valueOf(CutoutToolController.getSourcePath(controller)));
        }

        if (CutoutToolController.getCallback(controller) instanceof FilterListFragment) {
            CutoutEditPage.getHostView(controller.page).postDelayed(() -> {
                // The tab index is read when the delayed task runs, not when it is posted.
                if (CutoutToolController.getTabIndex(controller) == 0) {
                    ((FilterListFragment) CutoutToolController.getCallback(controller)).dismissFilters();
                } else if (CutoutToolController.getTabIndex(controller) == 1) {
                    ((FilterListFragment) CutoutToolController.getCallback(controller)).resetCFilterList();
                }
            }, 200L);
        }
    }
}
