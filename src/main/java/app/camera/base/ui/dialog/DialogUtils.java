package app.camera.base.ui.dialog;

import android.app.Dialog;

/** Dismisses a dialog without failing when its window is already gone. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void safeDismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
        }
    }
}
