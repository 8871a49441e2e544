package app.base.dialog;

import android.view.View;

import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.guide.ConfirmDialog;

/** Asks before a panel is left; the exit runs only when the user confirms. */
public final class ExitConfirm {

    public static void show(View anchor, Runnable onExit) {
        new ConfirmDialog(anchor.getContext(), anchor.getContext().getString(R.string.p06_exit_confirm), null,
                new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        onExit.run();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
}
