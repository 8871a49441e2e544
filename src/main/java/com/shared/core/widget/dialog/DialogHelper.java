package com.shared.core.widget.dialog;

import android.app.Dialog;

/**
 * Shows and closes dialogs whose screen may already be gone.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Shows dialog unless its screen is finishing. */
    public static void applyStyle(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
