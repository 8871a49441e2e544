/*
 * Shows a confirmation dialog pinned to the bottom of the screen with two text buttons,
 * think-again and logout, which the user cannot close any other way. onCreateView removes the
 * title, styles the window as a full-width bottom sheet and inflates the layout. onViewCreated
 * then wires each button to a static handler that first dismisses the dialog and then forwards the
 * click to the matching listener field. Callers get an instance from Factory.create and should
 * assign the listeners before the user taps; if a listener is null, its button only dismisses the
 * dialog.
 */
package app.account.core.session;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialog extends DialogFragment {
    public static final Factory factory = new Factory(null);
    public View.OnClickListener logoutListener;
    /**
     * Has no setter, so callers assign it directly; it is read only when the think-again button is
     * clicked.
     */
    public View.OnClickListener thinkAgainListener;

    public static final class Factory {
        public Factory() {
        }

        /**
         * The marker argument is ignored; this overload only delegates to the no-argument
         * constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final LogoutDialog create() {
            return new LogoutDialog();
        }
    }

    public final void setLogoutListener(View.OnClickListener listener) {
        this.logoutListener = listener;
    }

    public final int getLayoutId() {
        return LayoutRes.dialog_cancelation_account;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        // If getDialog() is null or has no window, the method returns null, no layout is inflated
        // and onViewCreated is not called.
        Window window = null;
        if (dialog != null) {
            // The value 1 is Window.FEATURE_NO_TITLE, which must be requested before any content
            // is set, so this runs before inflation.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            window = dialog2.getWindow();
        }
        if (window == null) {
            return null;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = StyleRes.Animation_Design_BottomSheetDialog;
        // MATCH_PARENT width, WRAP_CONTENT height and Gravity.BOTTOM together
        // these give a full-width sheet pinned to the bottom. ColorDrawable(0) is transparent, so
        // only the layout's own background shows.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Changes to the attributes object take effect only once it is passed back through
        // setAttributes.
        window.setAttributes(attributes);
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // With cancelable false, the back key does not dismiss the dialog, and together with
            // the outside-touch setting below, only the two buttons can close it.
            dialog3.setCancelable(false);
        }
        Dialog dialog4 = getDialog();
        if (dialog4 != null) {
            dialog4.setCanceledOnTouchOutside(false);
        }
        // attachToRoot is false because the dialog adds the returned view to its own window.
        return inflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View view2 = getView();
        TextView textView = view2 == null ? null : (TextView) view2.findViewById(ViewIds.tvThinkAgain);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clicked) {
                    LogoutDialog.onThinkAgainClick(LogoutDialog.this, clicked);
                }
            });
        }
        View view3 = getView();
        TextView textView2 = view3 != null ? (TextView) view3.findViewById(ViewIds.tvLogout) : null;
        // If the logout view is missing, the method stops here, but the think-again button has
        // already been wired above.
        if (textView2 == null) {
            return;
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clicked) {
                LogoutDialog.onLogoutClick(LogoutDialog.this, clicked);
            }
        });
    }

    public static final void onThinkAgainClick(LogoutDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The dialog is dismissed before the listener runs, and dismissAllowingStateLoss avoids an
        // exception if the fragment state has already been saved.
        dialog.dismissAllowingStateLoss();
        View.OnClickListener onClickListener = dialog.thinkAgainListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    public static final void onLogoutClick(LogoutDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The same order as the think-again handler applies: dismiss first, then call the optional
        // logoutListener with the clicked view.
        dialog.dismissAllowingStateLoss();
        View.OnClickListener onClickListener = dialog.logoutListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }
}
