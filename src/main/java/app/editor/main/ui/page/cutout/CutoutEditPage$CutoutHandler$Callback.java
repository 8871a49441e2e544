/*
 * Runs the deferred apply for the cutout handler's selected sticker once the page's load gate
 * calls back. While access control is inactive, it first locks the sticker's resource in the
 * background and marks the sticker downloaded. It then loads the sticker asynchronously and shows
 * loading. On success it adds the sticker to the loader's source list and records it on the
 * handler as applied and as the sticker to apply.
 */
package app.editor.main.ui.page.cutout;

import app.editor.main.common.AccessControl;
import app.feature.core.base.unit.action.ActionHost;

public class CutoutEditPage$CutoutHandler$Callback implements ActionHost.ActionCallback {
    public final CutoutEditPage$CutoutHandler host;

    public CutoutEditPage$CutoutHandler$Callback(CutoutEditPage$CutoutHandler host) {
        this.host = host;
    }

    @Override
    public void execute() {
        // selectedSticker is set only on the locked-resource path of the handler's onSticker, so
        // otherwise this callback does nothing.
        if (CutoutEditPage$CutoutHandler.getSelectedSticker(host) != null) {
            if (!AccessControl.isControlActive()) {
                app.data.core.store.unlock.records.ResourceLocks.lockResourceInBackground(
                        CutoutEditPage$CutoutHandler.getSelectedSticker(host).getId());
                CutoutEditPage$CutoutHandler.getSelectedSticker(host).setDownloaded(true);
            }
            // showLoading is called after loadAsync has been started; when the callback reports
            // false, the handler's applied and stickerToApply stay as they were.
            CutoutEditPage.loadAsync(host.page, CutoutEditPage$CutoutHandler.getSelectedSticker(host), z -> {
                if (z) {
                    CutoutEditPage.getAdLoader(host.page).getSourceList()
                            .addSticker(CutoutEditPage$CutoutHandler.getSelectedSticker(host));
                    CutoutEditPage$CutoutHandler.setApplied(host, true);
                    CutoutEditPage$CutoutHandler.setStickerToApply(host,
                            CutoutEditPage$CutoutHandler.getSelectedSticker(host));
                }
            });
            CutoutEditPage.showLoading(host.page);
        }
    }
}
