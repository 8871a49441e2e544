/*
 * Wraps a PermissionDialog in a DialogFragment. newInstance stores the texts, icon type and button
 * visibility as arguments. onCreateDialog reads them back and builds the PermissionDialog with
 * this fragment as its PermissionListener. Button presses arrive as onEnable or onCancel, which
 * forward the type to the Listener and remove the fragment. They then notify a DialogHostActivity
 * host that the dialog closed. Both show overloads swallow IllegalStateException instead of
 * letting it reach the caller.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.base.dialog.PermissionDialog;
import photo.editor.app.base.DialogHostActivity;

public class MessageDialogFragment extends DialogFragment implements PermissionDialog.PermissionListener {

    /**
     * Set through setButtonListener. If it is still null at attach time, it is taken from the host
     * activity when that activity implements Listener.
     */
    public Listener listener = null;

    public static MessageDialogFragment newInstance(Context context,
                                                    String title,
                                                    String description,
                                                    int iconType,
                                                    String cancelBtnTxt,
                                                    String enableBtnTxt,
                                                    boolean isCancelBtnVisible,
                                                    boolean isEnableBtnVisible) {
        // The argument keys written here must match the keys read back in onCreateDialog.
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putInt("type", iconType);
        bundle.putString("cancelButtonText", cancelBtnTxt);
        bundle.putString("enableButtonText", enableBtnTxt);
        bundle.putBoolean("isCancelButtonVisible", isCancelBtnVisible);
        bundle.putBoolean("isEnableButtonVisible", isEnableBtnVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onEnable(int type) {
        if (listener != null) {
            listener.onPositiveClick(type);
        }
        // Removal is only committed here, so getActivity below still returns the host for the
        // close notification.
        dismissSelf();

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof DialogHostActivity) {
            ((DialogHostActivity) activity).onDialogClosed();
        }
    }

    public void setButtonListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(int type) {
        if (listener != null) {
            listener.onNegativeClick(type);
        }
        dismissSelf();

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof DialogHostActivity) {
            ((DialogHostActivity) activity).onDialogClosed();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A listener given through setButtonListener takes priority. A host that is not a
            // Listener throws ClassCastException, which is swallowed and leaves listener null.
            if (listener == null) {
                listener = (Listener) activity;
            }
        } catch (Exception ignored) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments set by newInstance. getBoolean yields false for a missing key,
        // which hides that button.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String description = bundle.getString("description");
        int iconType = bundle.getInt("type");
        String cancelButtonText = bundle.getString("cancelButtonText");
        String enableButtonText = bundle.getString("enableButtonText");
        Boolean isCancelButtonVisible = bundle.getBoolean("isCancelButtonVisible");
        Boolean isEnableButtonVisible = bundle.getBoolean("isEnableButtonVisible");
        return new PermissionDialog(getContext(), this, title, description, iconType, cancelButtonText, enableButtonText, isCancelButtonVisible, isEnableButtonVisible);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with a commit that tolerates saved state. An IllegalStateException is
        // dropped, and the dialog is then simply not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    public final void dismissSelf() {
        // A detached fragment has no manager to remove it from, so nothing happens.
        if (getActivity() == null) {
            return;
        }
        // The fragment is removed through the activity's support manager with a close transition,
        // rather than through dismiss.
        getActivity().getSupportFragmentManager().beginTransaction()
                .remove(this).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Tries the normal show first. On IllegalStateException it retries the commit allowing
        // state loss, and returns -1 if that fails too, so callers always get an id or -1.
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            try {
                return transaction.commitAllowingStateLoss();
            } catch (IllegalStateException e1) {
                return -1;
            }
        }
    }

    public interface Listener {
        void onPositiveClick(int type);

        void onNegativeClick(int type);
    }
}
