/*
 * A full-screen privacy prompt shown before continuing. The caller sets a continue action, a
 * cancel action and an optional binder for the description text, then calls showIn. onViewCreated
 * fills the description through the binder and wires the continue button, the cancel button and
 * the close frame, where cancel and close both run the cancel action. Each click runs its action
 * first, and then clearCallbacks drops all three callbacks and dismisses, so one shown dialog
 * fires at most one action.
 */
package app.camera.core.data.changeface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import jalrito.wslo.deassof.Api;

public final class PrivacyDialogFragment extends DialogFragment {
    public Function0<Unit> cancelAction;

    /**
     * Receives the application context and the tv_desc view, which is null if the layout lacks it,
     * so the caller can fill the description text.
     */
    public Function2<? super Context, ? super TextView, Unit> descriptionBinder;

    public Function0<Unit> continueAction;

    /**
     * These static helpers take the fragment explicitly and are what the click listeners below
     * call.
     */
    public static final void onContinueClick(PrivacyDialogFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> action = this$0.getContinueAction();
        if (action != null) {
            action.invoke();
        }
        // Runs after the action; once the fields are nulled, a second tap before the dismissal
        // finishes finds no action and only dismisses again.
        this$0.clearCallbacks();
    }

    /**
     * Close and cancel behave identically: both run the cancel action.
     */
    public static final void onCloseClick(PrivacyDialogFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> action = this$0.getCancelAction();
        if (action != null) {
            action.invoke();
        }
        this$0.clearCallbacks();
    }

    public static final void onCancelClick(PrivacyDialogFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> action = this$0.getCancelAction();
        if (action != null) {
            action.invoke();
        }
        this$0.clearCallbacks();
    }

    public final void setCancelAction(Function0<Unit> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public final void setDescriptionBinder(Function2<? super Context, ? super TextView, Unit> binder) {
        this.descriptionBinder = binder;
    }

    public final void setContinueAction(Function0<Unit> continueAction) {
        this.continueAction = continueAction;
    }

    public final void clearCallbacks() {
        this.cancelAction = null;
        this.continueAction = null;
        this.descriptionBinder = null;
        // Allowing state loss lets the dismissal go through even after the activity has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public final Function0<Unit> getCancelAction() {
        return cancelAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
        // 1 is Window.FEATURE_NO_TITLE; it is requested here, before the inflated layout becomes
        // the dialog's content.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
            if (window != null) {
                // With no
                // dim and a transparent background, the layout itself draws the whole screen.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                window.setDimAmount(0.0f);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // Turns off back-key and outside-touch cancelling on the dialog itself, leaving the
            // three buttons as the intended way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(LayoutIds.game_play_change_face_privacy_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view just created; each lookup is null-checked, so a missing view
        // is skipped instead of crashing.
        View view5 = getView();
        ConstraintLayout constraintLayout = (ConstraintLayout) (view5 == null ? null : view5.findViewById(ViewIds.privacy_layout));
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.VISIBLE);
        }
        Function2<? super Context, ? super TextView, Unit> descriptionBinder = this.descriptionBinder;
        if (descriptionBinder != null) {
            // The binder gets the application context from Api, not the fragment's own context.
            Context context = Api.getContext();
            View view6 = getView();
            descriptionBinder.invoke(context, (TextView) (view6 == null ? null : view6.findViewById(ViewIds.tv_desc)));
        }
        View view7 = getView();
        TextView tvContinue = (TextView) (view7 == null ? null : view7.findViewById(ViewIds.tv_continue));
        if (tvContinue != null) {
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    PrivacyDialogFragment.onContinueClick(PrivacyDialogFragment.this, clicked);
                }
            });
        }
        View view8 = getView();
        TextView tvCancel = (TextView) (view8 == null ? null : view8.findViewById(ViewIds.tv_cancel));
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    PrivacyDialogFragment.onCancelClick(PrivacyDialogFragment.this, clicked);
                }
            });
        }
        View view9 = getView();
        FrameLayout flClose = (FrameLayout) (view9 == null ? null : view9.findViewById(ViewIds.fl_close));
        // Without a close frame, setup stops here; nothing follows, so the earlier bindings are
        // unaffected.
        if (flClose == null) {
            return;
        }
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                PrivacyDialogFragment.onCloseClick(PrivacyDialogFragment.this, clicked);
            }
        });
    }

    public final void showIn(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
        // Shown under the tag UploadPrivacyDialog, which a caller can use to find it in the
        // fragment manager.
        show(fragmentManager, "UploadPrivacyDialog");
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager manager, String token) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Any exception from showing, such as a commit after the state is saved, is printed and
        // swallowed, so the caller gets no signal and the callbacks stay set.
        try {
            super.show(manager, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Function0<Unit> getContinueAction() {
        return continueAction;
    }
}
