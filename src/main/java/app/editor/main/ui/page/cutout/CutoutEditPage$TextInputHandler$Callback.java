/*
 * Runs the deferred apply for the text input handler. While access control is inactive and the
 * handler holds text, the text is locked as a resource in the background. Then, 200 ms later on
 * the page's handler, the presenter's spiral is released if the presenter is a SpiralPresenter.
 */
package app.editor.main.ui.page.cutout;

import app.editor.main.common.AccessControl;
import app.editor.main.ui.page.cutout.spiral.SpiralPresenter;
import app.feature.core.base.unit.action.ActionHost;

public class CutoutEditPage$TextInputHandler$Callback implements ActionHost.ActionCallback {
    public final CutoutEditPage$TextInputHandler host;

    public CutoutEditPage$TextInputHandler$Callback(CutoutEditPage$TextInputHandler host) {
        this.host = host;
    }

    @Override
    public void execute() {
        if (CutoutEditPage$TextInputHandler.getText(host) != null) {
            if (!AccessControl.isControlActive()) {
                app.data.core.store.unlock.records.ResourceLocks.lockResourceInBackground(
                        String.valueOf(CutoutEditPage$TextInputHandler.getText(host)));
            }
        }
        // The delayed release is posted even when the text is null.
        CutoutEditPage.getHandler(host.page).postDelayed(() -> {
            if (CutoutEditPage$TextInputHandler.getPresenter(host) instanceof SpiralPresenter) {
                ((SpiralPresenter) CutoutEditPage$TextInputHandler.getPresenter(host)).releaseSpiral();
            }
        }, 200L);
    }
}
