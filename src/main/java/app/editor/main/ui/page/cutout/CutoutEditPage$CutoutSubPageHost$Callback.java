/*
 * Runs the deferred apply for the sub-page host's sticker after the page's load gate calls back,
 * and does nothing when the host has no sticker. The branch is chosen by the page's mask mode. In
 * mask mode the sticker's flag is set to true. Otherwise, while access control is inactive, the
 * sticker's resource is locked in the background and the sticker marked downloaded. Both branches
 * then load the sticker asynchronously and show loading. On success they set it as the mask
 * target's mask when a target exists, store it as the host's template, and hand it to the
 * requester as the applying sticker.
 */
package app.editor.main.ui.page.cutout;

import app.editor.main.common.AccessControl;
import app.feature.core.base.unit.action.ActionHost;

public class CutoutEditPage$CutoutSubPageHost$Callback implements ActionHost.ActionCallback {
    public final CutoutEditPage$CutoutSubPageHost host;

    public CutoutEditPage$CutoutSubPageHost$Callback(CutoutEditPage$CutoutSubPageHost cutoutSubPageHost) {
        this.host = cutoutSubPageHost;
    }

    @Override
    public void execute() {
        // Only the preparation step differs between the two branches; the success handling in both
        // lambdas is the same.
        if (CutoutEditPage.isMaskMode(host.page)) {
            if (CutoutEditPage$CutoutSubPageHost.getSticker(host) != null) {
                CutoutEditPage$CutoutSubPageHost.getSticker(host).setFlag(true);
                CutoutEditPage.loadAsync(host.page, CutoutEditPage$CutoutSubPageHost.getSticker(host),
                        z -> {
                            if (z) {
                                // A missing mask target is skipped, but the template and applying
                                // sticker are still updated.
                                if (CutoutEditPage.getMaskTarget(host.page) != null) {
                                    CutoutEditPage.getMaskTarget(host.page)
                                            .setMask(CutoutEditPage$CutoutSubPageHost.getSticker(host));
                                }
                                CutoutEditPage$CutoutSubPageHost.setTemplate(host,
                                        CutoutEditPage$CutoutSubPageHost.getSticker(host));
                                CutoutEditPage.getAdRequester(host.page)
                                        .setApplyingSticker(CutoutEditPage$CutoutSubPageHost.getSticker(host));
                            }
                        });
                CutoutEditPage.showLoading(host.page);
            }
        } else if (CutoutEditPage$CutoutSubPageHost.getSticker(host) != null) {
            // The background lock and the downloaded mark are skipped while access control is
            // active.
            if (!AccessControl.isControlActive()) {
                app.data.core.store.unlock.records.ResourceLocks.lockResourceInBackground(
                        CutoutEditPage$CutoutSubPageHost.getSticker(host).getId());
                CutoutEditPage$CutoutSubPageHost.getSticker(host).setDownloaded(true);
            }
            CutoutEditPage.loadAsync(host.page, CutoutEditPage$CutoutSubPageHost.getSticker(host),
                    z -> {
                        if (z) {
                            if (CutoutEditPage.getMaskTarget(host.page) != null) {
                                CutoutEditPage.getMaskTarget(host.page)
                                        .setMask(CutoutEditPage$CutoutSubPageHost.getSticker(host));
                            }
                            CutoutEditPage$CutoutSubPageHost.setTemplate(host,
                                    CutoutEditPage$CutoutSubPageHost.getSticker(host));
                            CutoutEditPage.getAdRequester(host.page)
                                    .setApplyingSticker(CutoutEditPage$CutoutSubPageHost.getSticker(host));
                        }
                    });
            CutoutEditPage.showLoading(host.page);
        }
    }
}
