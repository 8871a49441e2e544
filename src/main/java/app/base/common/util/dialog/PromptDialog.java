package app.base.common.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A yes/no prompt: confirming runs the given action, cancelling just closes it. */
public class PromptDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public boolean fromInterface;

    public adffjo.lsaof.idesdo.deassof onConfirm;

    public void setFromInterface(boolean fromInterface) {
        this.fromInterface = fromInterface;
    }

    public void setOnConfirm(adffjo.lsaof.idesdo.deassof onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static final class Companion {
        public PromptDialog newInstance() {
            return new PromptDialog();
        }
    }
}
