package core.editor.ui.feature.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A title, a message and two buttons. The confirm button calls the confirm listener with the button;
 * both buttons close the dialog.
 */
public class ConfirmDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    private View.OnClickListener confirmListener;

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("confirm"), (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(args.getString("cancel"), null)
                .create();
    }

    public static ConfirmDialog newInstance(String title, String message, String confirm, String cancel) {
        return Companion.create(title, message, confirm, cancel);
    }

    public static final class Companion {
        private Companion() {
        }

        public ConfirmDialog create(String title, String message, String confirm, String cancel) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("confirm", confirm);
            args.putString("cancel", cancel);
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
