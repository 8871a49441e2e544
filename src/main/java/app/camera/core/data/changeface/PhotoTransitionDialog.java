/*
 * Full-screen transition dialog that plays the face_recognition Lottie animation with a
 * description line. The back key is ignored while it shows, and an optional VisibilityListener is
 * told when the dialog starts and stops.
 */
package app.camera.core.data.changeface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.TextView;

import app.core.common.util.view.DialogUtils;
import com.shared.core.view.BaseDialog;

import renriria.DelayedLottieView;

public final class PhotoTransitionDialog extends BaseDialog {
    public final VisibilityListener listener;
    public DelayedLottieView loadingView;
    public TextView descView;

    public PhotoTransitionDialog(Context context, VisibilityListener listener) {
        super(context);
        this.listener = listener;
        // The content view must be set before the findViewById calls, or the lookups have no views
        // to find.
        setContentView(LayoutIds.dialog_photo_transition);
        this.loadingView = (DelayedLottieView) findViewById(ViewIds.full_screen_loading);
        this.descView = (TextView) findViewById(ViewIds.desc);
    }

    public final void setDesc(String desc) {
        TextView descView = this.descView;
        if (descView != null) {
            descView.setText(desc);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStart() {
        super.onStart();
        VisibilityListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            visibilityListener.onShown(getContext());
        }
        DelayedLottieView delayedLottieView = this.loadingView;
        if (delayedLottieView != null) {
            delayedLottieView.setImageAssetsFolder("anim");
            delayedLottieView.setAnimation(AnimationRes.face_recognition);
            // The isAnimating check keeps a repeated onStart from restarting an animation that is
            // already running.
            if (!delayedLottieView.isAnimating()) {
                delayedLottieView.startWithDelay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VisibilityListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            visibilityListener.onHidden(getContext());
        }
        DelayedLottieView lottieAnimationView = this.loadingView;
        if (lottieAnimationView != null) {
            // Cancels the animation and any delayed restart still pending, so nothing plays after
            // the dialog has stopped.
            lottieAnimationView.cancelAnimationAndPendingRestart();
        }
    }

    /**
     * The callback runs before the dismissal, while the dialog is still on screen.
     */
    public final void dismissWith(Function0<Unit> onDismissed) {
        if (onDismissed != null) {
            onDismissed.invoke();
        }
        DialogUtils.dismiss(this);
    }
}
