/*
 * Bottom-anchored logout confirmation with two buttons, think again and log out. onCreateView sets
 * up a full-width window with no side padding at the screen bottom and disables cancelling by back
 * press or outside touch. It then inflates the layout from getLayoutRes. Each button closes the
 * dialog first and then passes the clicked view to its caller-supplied listener. With a null
 * listener, the button only closes the dialog. Instances come from Companion.create.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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


import org.lorvaria.mediation.ssp.R;

public final class LogoutDialog extends DialogFragment {

    /**
     * Static factory holder. create returns a fresh instance with no listeners, so the setters
     * need to be called before the buttons are tapped.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 保留该dialog中的按钮点击事件接口
     */

    public View.OnClickListener logoutListener;
    /**
     * Invoked by the think-again button after dismissal is requested. A null value is allowed and
     * simply skipped.
     */
    public View.OnClickListener thinkAgainListener;

    /**
     * Plain method on this class, used by onCreateView below.
     */
    public final int getLayoutRes() {
        return com.solvidor.xprojects.R.layout.tj;
    }

    public final void setThinkAgainListener(View.OnClickListener thinkAgainListener) {
        this.thinkAgainListener = thinkAgainListener;
    }

    public final void setLogoutListener(View.OnClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }
        Dialog windowOwner = getDialog();
        Window window = null;
        if (windowOwner != null) {
            window = windowOwner.getWindow();
        }
        Window dialogWindow = window;
        if (dialogWindow == null) {
            return null;
        }
        // Zero padding lets the content reach both screen edges, unlike the 30dp inset used by the
        // other dialogs here.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Anchored to the bottom edge instead of centered.
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(layoutParams);
        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }
        Dialog touchDialog = getDialog();
        if (!(touchDialog == null)) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(getLayoutRes(), container, false);
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The root view and each button are looked up null-safely. If the view or a button id is
        // missing, that button is left without a handler.
        View it = getView();
        TextView textView = (TextView) null;
        TextView logoutView = (TextView) null;
        if (it != null) {
            textView = (TextView) it.findViewById(R.id.tvThinkAgain);
        }
        if (textView != null) {
            textView.setOnClickListener(v -> this.onThinkAgainClick(this, v));
        }
        View rootView = getView();
        if (rootView != null) {
            logoutView = (TextView) rootView.findViewById(R.id.tvLogout);
        }
        if (logoutView != null) {
            logoutView.setOnClickListener(v -> this.onLogoutClick(this, v));
        }
    }

    public static final void onThinkAgainClick(LogoutDialog this$0, View it) {
        Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
        // Dismissal is requested before the listener runs, so anything the listener opens comes
        // after this dialog starts closing. The state-loss variant allows this even after state is
        // saved.
        this$0.dismissAllowingStateLoss();
        if (!(this$0.thinkAgainListener == null)) {
            this$0.thinkAgainListener.onClick(it);
        }
    }

    public static final void onLogoutClick(LogoutDialog this$0, View it) {
        Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
        this$0.dismissAllowingStateLoss();
        if (!(this$0.logoutListener == null)) {
            this$0.logoutListener.onClick(it);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final LogoutDialog create() {
            return new LogoutDialog();
        }

        /**
         * Overload taking an unused marker argument. It delegates to the no-arg constructor and is
         * the one the Companion field uses.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
