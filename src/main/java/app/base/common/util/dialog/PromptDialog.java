package app.base.common.util.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solvidor.xprojects.R;

/** A confirmation dialog: its confirm button runs the action given with setOnConfirm. */
public final class PromptDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public boolean fromInterface;
    public kotlin.jvm.functions.Function0<?> onConfirm;

    public static final class Companion {
        private Companion() {
        }

        public PromptDialog newInstance() {
            return new PromptDialog();
        }
    }

    /** Set when the dialog is opened from a screen's own entry (not from a notice). */
    public void setFromInterface(boolean fromInterface) {
        this.fromInterface = fromInterface;
    }

    public void setOnConfirm(kotlin.jvm.functions.Function0<?> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.homehost_prompt_msg)
                .setPositiveButton(R.string.homehost_prompt_ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(R.string.homehost_prompt_cancel, null)
                .create();
    }
}
