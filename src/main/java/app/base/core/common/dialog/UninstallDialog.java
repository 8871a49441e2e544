package app.base.core.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solvidor.xprojects.R;

/** Asks once more before uninstalling; confirming opens the app's system page, where it is uninstalled. */
public class UninstallDialog extends DialogFragment {

    public void showDialog(FragmentManager manager) {
        show(manager, "UninstallDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.homehost_uninstall_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.homehost_uninstall_ok, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + requireContext().getPackageName()))))
                .create();
    }
}
