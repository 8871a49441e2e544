/*
 * Base for dialogs that subclasses fill by supplying a layout resource. onCreateView removes the
 * title, insets the window horizontally and centers it over a transparent background. It also
 * makes the dialog non-cancelable and routes every key event to onKey before inflating the layout.
 * Back-key handling goes through the shared listener field and the overridable canDismiss check,
 * and the listener is cleared in onDestroyView. show sets DialogFragment's internal shown flags by
 * reflection, then adds the fragment with a commit that tolerates saved state. isActivityAlive
 * lets callers check the host before acting.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bramerel.edit.free.CameraApp;

import photo.editor.app.common.util.DisplayUtils;

import java.lang.reflect.Field;

import org.lorvaria.mediation.ssp.R;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Layout resource inflated as the dialog content at the end of onCreateView.
     */
    public abstract int getLayoutRes();

    /**
     * Receives back and dismiss notifications from onKey. It is null until setListener is called
     * and is reset to null in onDestroyView, so callbacks stop once the view is gone.
     */
    public Listener listener;

    public interface Listener {

        void onDismiss();

        void onBackPressed();

        /**
         * Static default bodies for the two callbacks; neither does anything beyond the receiver
         * null check in onDismiss.
         */
        final class DefaultImpls {
            public static void onDismiss(Listener this$0) {
                Intrinsics.checkNotNullParameter((Object) this$0, "this");
            }

            public static void onBackPressed(Listener this$0) {
            }
        }
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Consulted on each back event in onKey. A subclass returns false to keep the dialog open
     * while still receiving onBackPressed on key up.
     */
    public boolean canDismiss() {
        return true;
    }


    /**
     * Horizontal inset in dp, applied to both the left and right side of the decor view; override
     * to change it.
     */
    public float getHorizontalPadding() {
        return 30.0f;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features must be requested before any content is inflated, so this runs
            // first.
            dialog.requestWindowFeature(1);
        }
        Dialog windowOwner = getDialog();
        Window window = null;
        if (windowOwner != null) {
            window = windowOwner.getWindow();
        }
        Window dialogWindow = window;
        // When there is no dialog window, no view is created at all.
        if (dialogWindow == null) {
            return null;
        }
        dialogWindow.getDecorView().setPadding(DisplayUtils.dp2px(CameraApp.Companion.getContext(), getHorizontalPadding()), 0, DisplayUtils.dp2px(CameraApp.Companion.getContext(), getHorizontalPadding()), 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // Color 0 is fully transparent, so only the inflated layout's own background shows inside
        // the padded window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(layoutParams);
        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            // Back presses and outside touches are turned off as cancel triggers here, so closing
            // on back is left to onKey below.
            cancelableDialog.setCancelable(false);
        }
        Dialog touchDialog = getDialog();
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        Dialog keyDialog = getDialog();
        if (keyDialog != null) {
            keyDialog.setOnKeyListener((dialogInterface, keyCode, event) -> this.onKey(this, dialogInterface, keyCode, event));
        }
        Dialog dismissDialog = getDialog();
        if (dismissDialog != null) {
            // Any dismiss or cancel listener already set on the dialog is removed at this point.
            dismissDialog.setOnDismissListener(null);
        }
        Dialog cancelDialog = getDialog();
        if (cancelDialog != null) {
            cancelDialog.setOnCancelListener(null);
        }
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * For the back key, onBackPressed fires only on ACTION_UP. The canDismiss check runs for
     * every back event, down and up alike.
     */
    public static final boolean onKey(BaseDialogFragment this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onBackPressed();
                }
            }
            if (this$0.canDismiss()) {
                Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onDismiss();
                }
                // The state-loss variant lets the dialog close even after the host has saved its
                // state.
                this$0.dismissAllowingStateLoss();
            }
        }
        // Returning true for every key, back or not, consumes it, so the dialog never processes
        // keys itself.
        return true;
    }

    /**
     * True only when an activity is attached and it is neither destroyed nor finishing. The
     * null-safe comparisons treat an unknown state as not equal to true.
     */
    public final boolean isActivityAlive() {
        if (getActivity() != null) {
            Activity activity = getActivity();
            Boolean bool = null;
            if (!Intrinsics.areEqual((Object) (activity == null ? null : Boolean.valueOf(activity.isDestroyed())), (Object) true)) {
                Activity currentActivity = getActivity();
                if (currentActivity != null) {
                    bool = Boolean.valueOf(currentActivity.isFinishing());
                }
                if (!Intrinsics.areEqual((Object) bool, (Object) true)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Update DialogFragment's private show state via reflection before committing
        try {
            // Fields are looked up on the immediate superclass of the runtime class. If the first
            // lookup throws, the second is skipped and the exception is printed, but the
            // transaction below still runs.
            Class superclass = this.getClass().getSuperclass();
            Field field = null;
            Object declaredField = superclass == null ? null : superclass.getDeclaredField("mDismissed");
            Class ownerClass = this.getClass().getSuperclass();
            if (!(ownerClass == null)) {
                field = ownerClass.getDeclaredField("mShownByMe");
            }
            if (!(declaredField == null)) {
                ((Field) declaredField).setAccessible(true);
            }
            if (!(field == null)) {
                field.setAccessible(true);
            }

            // mDismissed false and mShownByMe true mirror the state DialogFragment.show sets
            // before it commits.
            if (!(declaredField == null)) {
                ((Field) declaredField).setBoolean(this, false);
            }
            if (!(field == null)) {
                field.setBoolean(this, true);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (!(ft == null)) {
            ft.add(this, tag);
        }
        if (!(ft == null)) {
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // the host has saved state.
            ft.commitAllowingStateLoss();
        }
    }


    public void onDestroyView() {
        super.onDestroyView();
        this.listener = null;
    }
}
