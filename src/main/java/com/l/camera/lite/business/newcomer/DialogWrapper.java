/*
 * Adapts a PopupDialog to the NewcomerDialog interface by forwarding show, dismiss and isShowing
 * unchanged. DialogFactory.create builds the wrapped dialog, and the ad show flows and lifecycle
 * observers drive it through this interface.
 */
package com.l.camera.lite.business.newcomer;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager.NewcomerDialog;

import appbase.ui.dialog.PopupDialog;

public final class DialogWrapper implements NewcomerDialog {
    private final PopupDialog dialog;

    public DialogWrapper(PopupDialog popupDialog) {
        this.dialog = popupDialog;
    }

    @Override
    public void show() {
        this.dialog.show();
    }

    @Override
    public void dismiss() {
        this.dialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return this.dialog.isShowing();
    }
}
