/*
 * Full-screen guide overlay that is shown until the user dismisses it once. maybeShowGuide reads
 * the saved "already_show_camera_guide" flag and, if it is unset, logs an event and posts
 * showGuide after 300 ms. showGuide makes the view visible, loads the Lottie animation and reports
 * true through onVisibilityChange. Tapping tv_got_it (onGotItClicked) or calling handleBack stores
 * the flag, logs, hides the view and reports false, so later maybeShowGuide calls do nothing. The
 * pause and resume methods touch the animation only while this view and layout_guide_2 are both
 * visible.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import base.app.core.common.prefs.PrefsHelper;
import core.camera.main.ui.stats.EventStaticsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraGuideView extends ConstraintLayout {
    /**
     * Optional callback that gets true when the guide is shown and false when it is dismissed;
     * while null, no one is notified.
     */
    public Function1<? super Boolean, Unit> onVisibilityChange;

    public CameraGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent, so every findViewById below searches the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.a1h, this);
        TextView gotItView = (TextView) findViewById(com.filter.camera.lite.R.id.tv_got_it);
        // With no tv_got_it in the layout, the guide can only be dismissed through handleBack or a
        // direct onGotItClicked call.
        if (gotItView != null) {
            gotItView.setOnClickListener((View.OnClickListener) (view) -> {
                onGotItClicked(this, view);
            });
        }
        setOnClickListener(CameraGuideView::consumeClick);
        setOnLongClickListener(CameraGuideView::consumeLongClick);
    }

    /**
     * Static so maybeShowGuide can post it. The assets folder is set before setAnimation so the
     * animation loaded next looks for its images under "anim".
     */
    public static final void showGuide(CameraGuideView guideView) {
        guideView.setVisibility(View.VISIBLE);
        ((DelayedLottieView) guideView.findViewById(com.filter.camera.lite.R.id.lottie_view)).setImageAssetsFolder("anim");
        ((DelayedLottieView) guideView.findViewById(com.filter.camera.lite.R.id.lottie_view)).setAnimation(R.raw.b);
        Function1<Boolean, Unit> onVisibilityChange = guideView.getOnVisibilityChange();
        if (onVisibilityChange != null) {
            onVisibilityChange.invoke(true);
        }
    }

    /**
     * Stores the shown flag before hiding the view, so any later maybeShowGuide call returns
     * without showing the guide.
     */
    public static final void onGotItClicked(CameraGuideView guideView, View view) {
        PrefsHelper.putBoolean("already_show_camera_guide", true);
        EventStaticsHelper.logEvent("camera_guide", null, "button", "more", null, null, "drag", null, null, null, null, null, null, null, null, null, null, 130994, null);
        guideView.setVisibility(View.GONE);
        Function1<Boolean, Unit> onVisibilityChange = guideView.getOnVisibilityChange();
        if (onVisibilityChange != null) {
            onVisibilityChange.invoke(false);
        }
    }

    // Swallows clicks so they don't reach the views under the guide
    public static final void consumeClick(View it) {
    }

    /**
     * Returning true marks the long press as handled, so it does not reach the views under the
     * overlay.
     */
    public static final boolean consumeLongClick(View it) {
        return true;
    }

    /**
     * This method only reads the flag and never sets it, so each call shows the guide again until
     * onGotItClicked or handleBack stores true.
     */
    public final void maybeShowGuide() {
        if (!PrefsHelper.getBoolean("already_show_camera_guide", false)) {
            EventStaticsHelper.logEvent("camera_guide", null, "more", null, null, null, null, null, null, null, null, 2042, null);
            postDelayed(() -> showGuide(this), 300L);
        }
    }

    /**
     * Pauses only when the guide and layout_guide_2 are both visible and isAnimating() returns true. A
     * missing view skips the pause.
     */
    public final void pauseGuideAnimation() {
        if (getVisibility() == View.VISIBLE) {
            View guide2 = (ConstraintLayout) findViewById(com.filter.camera.lite.R.id.layout_guide_2);
            // Comparing against Boolean.TRUE does the null check and the visibility test at once:
            // a missing layout_guide_2 gives null, which never equals TRUE.
            if (Intrinsics.areEqual(guide2 == null ? null : Boolean.valueOf(guide2.getVisibility() == View.VISIBLE), Boolean.TRUE)) {
                LottieAnimationView lottieView = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_view);
                if (Intrinsics.areEqual(lottieView == null ? null : Boolean.valueOf(lottieView.isAnimating()), Boolean.TRUE)) {
                    DelayedLottieView animationView = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_view);
                    if (animationView != null) {
                        animationView.cancelAnimationAndPendingRestart();
                    }
                }
            }
        }
    }

    /**
     * Resumes only when isAnimating() returns false. A missing view or a true result skips it.
     */
    public final void resumeGuideAnimation() {
        // Uses the same visibility gates as pauseGuideAnimation, so resuming does nothing while
        // the guide or layout_guide_2 is hidden.
        if (getVisibility() == View.VISIBLE) {
            View guide2 = (ConstraintLayout) findViewById(com.filter.camera.lite.R.id.layout_guide_2);
            if (Intrinsics.areEqual(guide2 == null ? null : Boolean.valueOf(guide2.getVisibility() == View.VISIBLE), Boolean.TRUE)) {
                LottieAnimationView lottieView = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_view);
                if (Intrinsics.areEqual(lottieView == null ? null : Boolean.valueOf(lottieView.isAnimating()), Boolean.FALSE)) {
                    DelayedLottieView animationView = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_view);
                    if (animationView != null) {
                        animationView.resumeAnimation();
                    }
                }
            }
        }
    }

    public final Function1<Boolean, Unit> getOnVisibilityChange() {
        return (Function1<Boolean, Unit>) this.onVisibilityChange;
    }

    public final void setOnVisibilityChange(Function1<? super Boolean, Unit> function1) {
        this.onVisibilityChange = function1;
    }

    /**
     * Returns true when the guide was not visible and nothing was dismissed. Otherwise it
     * dismisses the guide the same way onGotItClicked does and returns false, whether or not a
     * callback is set.
     */
    public final boolean handleBack() {
        if (getVisibility() != View.VISIBLE) {
            return true;
        }
        PrefsHelper.putBoolean("already_show_camera_guide", true);
        EventStaticsHelper.logEvent("camera_guide", null, "back", "more", null, null, null, null, null, null, null, null, null, null, null, null, null, 131058, null);
        setVisibility(View.GONE);
        Function1<? super Boolean, Unit> function1 = this.onVisibilityChange;
        if (function1 == null) {
            return false;
        }
        function1.invoke(false);
        return false;
    }
}
