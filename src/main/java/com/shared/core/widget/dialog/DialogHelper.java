package com.shared.core.widget.dialog;

import android.app.Dialog;

/**
 * Closes dialogs that may already be gone.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
