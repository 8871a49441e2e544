/*
 * Wraps SuccessDialog in a DialogFragment. newInstance stores the title and the cancelable flag in
 * the arguments. onCreateDialog builds the dialog from them once and registers the fragment as its
 * cancel listener. Cancel and dismiss both end in removeFragment, which removes the fragment with
 * state loss allowed and calls DismissListener; when none is set, the host activity is used as the
 * listener. The title is saved across recreation and applied again.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

public class SuccessDialogFragment extends DialogFragment implements SuccessDialog.CancelListener {
    public String title;
    public DismissListener dismissListener;
    public SuccessDialog dialog;

    public static SuccessDialogFragment newInstance(String title, boolean cancelable) {
        SuccessDialogFragment fragment = new SuccessDialogFragment();
        fragment.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    public void showProgress() {
        if (dialog != null) {
            dialog.showProgressWheel();
        }
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is swallowed so that fragment removal and the listener
        // call still run.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
        removeFragment();
    }

    /**
     * If the fragment is no longer attached, getActivity() returns null, the resulting exception
     * is caught and the listener is not called.
     */
    public final void removeFragment() {
        try {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(this).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commitAllowingStateLoss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the title, then updates the dialog's text and plays the success animation with no
     * listener; before onCreateDialog only the field changes.
     */
    public void updateTitle(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
            dialog.playSuccessAnimation(null);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only after recreation does a saved title replace the one read from the arguments in
        // onCreateDialog.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            applyTitle();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement DismissListener throws ClassCastException
            // here; it is caught and the listener stays null.
            if (dismissListener == null) {
                dismissListener = (DismissListener) activity;
            }
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        boolean cancelable = arguments.getBoolean("cancelable");

        // An existing dialog is reused, so the title and cancelable values read above reach it
        // only on first creation.
        if (dialog == null) {
            dialog = new SuccessDialog(getContext(), this, title, cancelable);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current title, including any value set through updateTitle, so
        // onActivityCreated can restore it.
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }

    public final void applyTitle() {
        if (dialog == null) return;
        if (title != null) {
            dialog.setTitle(title);
        }
    }

    @Override
    public void onCancel() {
        // A cancel from the dialog removes the fragment and notifies DismissListener, but skips
        // dismissAllowingStateLoss.
        removeFragment();
    }

    /**
     * 监听取消事件
     */
    public interface DismissListener {
        void onDismiss();
    }
}
