/*
 * Shows a small undimmed panel anchored to the bottom of the screen. Its ripple view acts as the
 * confirm button, and its close control is made visible after three seconds. onCreateView styles
 * the dialog window before inflating the layout. onViewCreated binds the views, starts the ripple
 * and Lottie animations, wires the clicks, and posts enableClose for 3000 ms later; enableClose
 * sets closeEnabled, which the back-key listener reads. onStart and onStop restart and stop the
 * ripple, while dismiss and onDismiss both cancel the Lottie animation and drop its reference.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import app.core.common.util.view.DisplayUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.lorvaria.mediation.ssp.R;

import renriria.DelayedLottieView;
import renriria.RippleAnimationView;

public final class ConfirmPanelFragment extends DialogFragment {
    /**
     * A companion object whose only job is newInstance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set through setOnConfirmListener. If it is never set it stays null, and confirming then only
     * dismisses the panel.
     */
    public OnConfirmListener confirmListener;
    /**
     * Stays false until enableClose runs. The back-key listener reads it to decide whether back
     * closes the panel.
     */
    public boolean closeEnabled;
    public RippleAnimationView progressView;
    public LinearLayout panelView;
    public DelayedLottieView lottieView;
    public LinearLayout closeView;
    public ConstraintLayout rootLayout;

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void dismiss() {
        // An animation still playing is cancelled and the reference is dropped. onDismiss repeats
        // this, and the null reference makes the second pass do nothing.
        super.dismiss();
        LottieAnimationView delayedLottieView = this.lottieView;
        if (Intrinsics.areEqual(delayedLottieView == null ? null : Boolean.valueOf(delayedLottieView.isAnimating()), Boolean.TRUE)) {
            LottieAnimationView delayedLottieView2 = this.lottieView;
            if (delayedLottieView2 != null) {
                delayedLottieView2.cancelAnimation();
            }
        }
        this.lottieView = null;
    }

    public final void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        Intrinsics.checkNotNullParameter(onConfirmListener, "onConfirmListener");
        this.confirmListener = onConfirmListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each view is looked up by id and may be null, so every later use is null-guarded.
        this.lottieView = view.findViewById(com.solvidor.xprojects.R.id.a9a);
        this.progressView = view.findViewById(com.solvidor.xprojects.R.id.ajn);
        this.rootLayout = view.findViewById(com.solvidor.xprojects.R.id.k4);
        this.panelView = view.findViewById(com.solvidor.xprojects.R.id.a70);
        this.closeView = view.findViewById(com.solvidor.xprojects.R.id.a62);
        LinearLayout linearLayout = this.closeView;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    ConfirmPanelFragment.this.dismiss();
                }
            });
        }
        LinearLayout linearLayout2 = this.closeView;
        if (linearLayout2 != null) {
            // The timer is posted on the close view, so it only starts when that view exists.
            // Without that view, closing by back or by an outside tap is never enabled.
            linearLayout2.postDelayed(this::enableClose, 3000L);
        }

        RippleAnimationView rippleAnimationView = this.progressView;
        if (rippleAnimationView != null) {
            rippleAnimationView.start();
        }

        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            Boolean valueOf = lottieAnimationView == null ? null : Boolean.valueOf(lottieAnimationView.isAnimating());
            // Only an idle animation is configured and started, so a view that is already
            // animating is left as it is.
            if (Intrinsics.areEqual(valueOf, Boolean.FALSE)) {
                DelayedLottieView delayedLottieView = this.lottieView;
                if (delayedLottieView != null) {
                    delayedLottieView.setImageAssetsFolder("anim");
                }
                DelayedLottieView delayedLottieView2 = this.lottieView;
                if (delayedLottieView2 != null) {
                    delayedLottieView2.setAnimation(com.solvidor.xprojects.R.raw.l);
                }
                DelayedLottieView delayedLottieView3 = this.lottieView;
                if (delayedLottieView3 != null) {
                    delayedLottieView3.setInterruptWaitTime(1500);
                }
                DelayedLottieView delayedLottieView4 = this.lottieView;
                if (delayedLottieView4 != null) {
                    delayedLottieView4.playAnimation();
                }

            }
        }
        // progressView is the RippleAnimationView used here as a RelativeLayout, which makes the
        // animated ripple itself the confirm target.
        RelativeLayout relativeLayout = this.progressView;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    OnConfirmListener onConfirmListener = ConfirmPanelFragment.this.confirmListener;
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }

                    // The listener runs before dismiss, while the fragment is still attached.
                    ConfirmPanelFragment.this.dismiss();
                }
            });
        }

        LinearLayout linearLayout3 = this.panelView;
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Consumes the click without doing anything
                }
            });
        }

        ConstraintLayout constraintLayout = this.rootLayout;
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Consumes the click without doing anything
                }
            });
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog2, int keyCode, KeyEvent event) {
                    // Back key closes the panel only once closing has been enabled
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (closeEnabled) {
                        ConfirmPanelFragment.this.dismiss();
                    }
                    // Returning true consumes every back press, so the dialog's own back handling
                    // never runs. Before enableClose the key is simply ignored.
                    return true;
                }
            });
        }

    }

    /**
     * Runs once, 3000 ms after onViewCreated. It shows the close view and lets both back and a tap
     * outside the window close the panel.
     */
    private final void enableClose() {
        LinearLayout linearLayout = this.closeView;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        this.closeEnabled = true;
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Overrides the false that onStart sets.
            dialog.setCanceledOnTouchOutside(true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps are turned off on each start, and enableClose turns them on later.
            dialog.setCanceledOnTouchOutside(false);
        }

        RippleAnimationView rippleAnimationView = this.progressView;
        // Restarts the ripple after onStop has stopped it. Right after onViewCreated the ripple is
        // already running, so it is not started twice.
        if (rippleAnimationView != null && !rippleAnimationView.isRunning()) {
            rippleAnimationView.start();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        RippleAnimationView rippleAnimationView = this.progressView;
        // Stops the ripple only when it is running, so the matching onStart can start it again.
        if (Intrinsics.areEqual(rippleAnimationView == null ? null : Boolean.valueOf(rippleAnimationView.isRunning()), Boolean.TRUE)) {
            RippleAnimationView rippleAnimationView2 = this.progressView;
            if (rippleAnimationView2 != null) {
                rippleAnimationView2.stop();
            }
        }

    }

    /**
     * Does the same cleanup as dismiss for closings that do not go through dismiss, such as an
     * outside tap once that is enabled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        LottieAnimationView delayedLottieView = this.lottieView;
        if (Intrinsics.areEqual(delayedLottieView == null ? null : Boolean.valueOf(delayedLottieView.isAnimating()), Boolean.TRUE)) {
            LottieAnimationView delayedLottieView2 = this.lottieView;
            if (delayedLottieView2 != null) {
                delayedLottieView2.cancelAnimation();
            }
        }
        this.lottieView = null;
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before the dialog's
            // content is set, which is why the request is made in onCreateView.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        Window window = dialog2 == null ? null : dialog2.getWindow();
        // With no dialog window the fragment returns no view, so onViewCreated is not called and
        // nothing is bound.
        if (window == null) {
            return null;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window enters and leaves using the design library's bottom sheet animation.
        attributes.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        // The x offset is half the width left
        // beside a 170dp panel: on a 1080px screen at density 3, 170dp is 510px, so x = (1080 -
        // 510) / 2 = 285.
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.x = (window.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtils.dp2px(requireContext(), 170.0f)) / 2;
        // A dim of zero and a transparent background leave the screen behind fully visible, so
        // only the inflated layout is drawn.
        window.setDimAmount(0.0f);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(attributes);
        return inflater.inflate(com.solvidor.xprojects.R.layout.tw, container, false);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns an empty fragment. The confirm listener has to be set separately before
         * confirming does anything more than dismiss.
         */
        public final ConfirmPanelFragment newInstance() {
            return new ConfirmPanelFragment();
        }
    }
}
