/*
 * Confirmation dialog fragment for deleting a comment. The caller sets desc and an optional
 * onConfirm, then calls showDeleteDialog. onCreateView configures the dialog window and inflates
 * common_delete_dialog. onViewCreated puts desc into tv_desc, wires tv_delete to run onConfirm and
 * then dismiss, and wires tv_cancel to dismiss only. Both values live only in fields, not in
 * fragment arguments, so a fragment recreated by the system has neither.
 */
package app.common.base.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.base.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteCommentDialog extends DialogFragment {

    public String desc;
    public Function0<Unit> onConfirm;

    /**
     * Both dismissals allow state loss, so a tap that arrives after the host saved its state still
     * closes the dialog without throwing.
     */
    public static final void onCancelClick(DeleteCommentDialog dialog, View it) {
        dialog.dismissAllowingStateLoss();
    }

    /**
     * The callback runs before dismissal; when onConfirm was never set, the tap only closes the
     * dialog.
     */
    public static final void onDeleteClick(DeleteCommentDialog dialog, View it) {
        Function0<Unit> onConfirm = dialog.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }

        dialog.dismissAllowingStateLoss();
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setOnConfirm(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public final Function0<Unit> getOnConfirm() {
        return onConfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment builds it before it inflates the
        // view.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                // The area behind the dialog is darkened at 0.8 of full dim.
                window.setDimAmount(0.8F);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        return inflater.inflate(R.layout.common_delete_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View root = this.getView();
        TextView deleteView = (TextView) (root != null ? root.findViewById(R.id.tv_delete) : null);
        if (deleteView != null) {
            deleteView.setOnClickListener(it -> onDeleteClick(this, it));
        }

        // getView() returns the view made in onCreateView, the same one passed in as view.
        root = this.getView();
        TextView cancelView = (TextView) (root != null ? root.findViewById(R.id.tv_cancel) : null);
        if (cancelView != null) {
            cancelView.setOnClickListener(it -> onCancelClick(this, it));
        }

        root = this.getView();
        TextView descView = (TextView) (root != null ? root.findViewById(R.id.tv_desc) : null);
        if (descView != null) {
            // When desc was never set, setText(null) leaves the description empty.
            descView.setText(this.desc);
        }

    }

    public final void showDeleteDialog(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The "deleteComment" tag lets the fragment manager find this dialog again with
        // findFragmentByTag.
        this.show(manager, "deleteComment");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // show commits a fragment transaction that throws once the host has saved its state;
            // the catch means the dialog then simply does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
        }

    }
}
