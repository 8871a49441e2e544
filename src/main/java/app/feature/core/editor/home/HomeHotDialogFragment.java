package app.feature.core.editor.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solvidor.xprojects.R;

import app.feature.core.editor.hot.HotDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Offers the hot feature (group photo cutout). Once shown it is not offered again; however it
 * is closed, the close listener is called.
 */
public class HomeHotDialogFragment extends DialogFragment {
    private Function0<Unit> onCloseListener;

    public static HomeHotDialogFragment create() {
        return new HomeHotDialogFragment();
    }

    public final void setOnCloseListener(Function0<Unit> listener) {
        this.onCloseListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        HotDialogHelper.markShown(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.co_hot_title)
                .setPositiveButton(R.string.co_hot_ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Function0<Unit> listener = onCloseListener;
        onCloseListener = null;
        if (listener != null) {
            listener.invoke();
        }
    }
}
