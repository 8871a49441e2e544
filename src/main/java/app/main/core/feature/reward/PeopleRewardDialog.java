/*
 * Shows a dialog offering a rewarded ad for the "multiple_people" feature. When the view is
 * created, it preloads the ad under rewardKey, wires the watch and close buttons, picks a static
 * background or a Lottie animation, and reports a view event. A throttled watch tap starts the
 * progress bar and loads the ad through a reused AdViewWrapper. When the ad fails or closes, the
 * dialog dismisses itself and runs dismissCallback. canDismiss blocks dismissal while the progress
 * bar runs. Every event is tagged "interface" or "saved_page" according to fromInterface.
 */
package app.main.core.feature.reward;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.filter.camera.lite.R.id;
import com.solvidor.xprojects.R;

import app.module.core.message.MessageHelper;
import app.common.base.ui.gameplay.ClickGuard;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;
import app.main.core.feature.ad.AdViewWrapper;
import app.client.core.feature.ad.RewardAdLoader;
import app.main.core.feature.stats.EventReporter;

import ads.mediation.core.base.error.AdError;

import renriria.DelayedLottieView;
import renriria.ProgressBarView;

/**
 * 激励视频弹窗：
 * 点击关闭按钮或者广告关闭，或者广告拉取失败，都会关闭弹窗。
 */
public final class PeopleRewardDialog extends BaseDialogFragment {

    /**
     * Holds newInstance, the factory for this dialog.
     */
    public static final PeopleRewardDialog.Companion COMPANION = new PeopleRewardDialog.Companion(null);
    public AdViewWrapper adWrapper;
    /**
     * fromInterface chooses the source label for all events, so set it before the view is created.
     * When closed is true, the "close" event is not reported.
     */
    public boolean fromInterface, closed;
    /**
     * The same key is used for preloading, loadAd and cancel.
     */
    public final String rewardKey = "PEOPLE_TAKE_PHOTO_Reward";
    /**
     * Null until setDismissCallback is called. It runs after the ad fails or is closed.
     */
    public kotlin.jvm.functions.Function0<Unit> dismissCallback;

    public final void setFromInterface(boolean fromInterface) {
        this.fromInterface = fromInterface;
    }

    public final void setDismissCallback(kotlin.jvm.functions.Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.dismissCallback = block;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added after the activity state is saved; other
     * exceptions are dropped, so the dialog may not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false from the watch tap until onAdShown, onAdFailed or onAdClosed stops the
     * progress bar. It assumes the view and progress bar exist.
     */
    @Override
    public boolean canDismiss() {
        View view = getView();
        return !(((ProgressBarView) (view == null ? null : view.findViewById(id.circle_progress_bar))).isRunning());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.tt;
    }

    /**
     * ClickGuard.canClick drops rapid repeat taps before an ad load starts and "reward_try" is
     * reported.
     */
    public static final void onWatchClicked(PeopleRewardDialog this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!ClickGuard.canClick()) return;
        this$0.loadReward();
        this$0.trackEvent("reward_try");
    }

    /**
     * Dismisses first and then reports "back".
     */
    public static final void onCloseClicked(PeopleRewardDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
        this$0.trackEvent("back");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Preloads under rewardKey, the same key that loadReward later passes to loadAd.
        RewardAdLoader.preloadAd(this.rewardKey);
        View watchParent = getView();
        View tvReWardWatchAD = watchParent == null ? null : watchParent.findViewById(id.tvReWardWatchAD);
        ((TextView) (tvReWardWatchAD)).setOnClickListener(v -> onWatchClicked(this, v));
        View closeParent = getView();
        View ivClose = closeParent == null ? null : closeParent.findViewById(id.ivClose);
        ((ImageView) (ivClose)).setOnClickListener(it -> onCloseClicked(this, it));
        // Below API 26 the static background is shown and the Lottie view hidden. From 26 the
        // animation is loaded, and playAnimation() starts it only if isAnimating() is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            View bkgParent = getView();
            ImageView mImage = (ImageView) (bkgParent == null ? null : bkgParent.findViewById(id.fixBkg));
            if (mImage != null) {
                mImage.setVisibility(View.VISIBLE);
            }
            View lottieParent = getView();
            DelayedLottieView lottieView = (DelayedLottieView) (lottieParent == null ? null : lottieParent.findViewById(id.lottie_view));
            if (lottieView != null) {
                lottieView.setVisibility(View.INVISIBLE);
            }
        } else {
            View lottieParent = getView();
            DelayedLottieView lottieView = (DelayedLottieView) (lottieParent == null ? null : lottieParent.findViewById(id.lottie_view));
            if (lottieView != null) {
                lottieView.setImageAssetsFolder("people");
                lottieView.setAnimation(R.raw.k);
                lottieView.setInterruptWaitTime(1500);
                if (!lottieView.isAnimating()) {
                    lottieView.playAnimation();
                }
            }
        }
        // onDismiss also reports "back", and back presses use the interface's default handling.
        setListener(new Listener() {
            @Override
            public void onDismiss() {
                trackEvent("back");
            }

            @Override
            public void onBackPressed() {
                Listener.DefaultImpls.onBackPressed(this);
            }
        });
        // Reports the dialog view once per view creation, labelled with the current fromInterface
        // source.
        EventReporter.reportView("multiple_people", this.fromInterface ? "interface" : "saved_page", null, null, null, null, null, null, null, null, null, 2044, null);
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it reuses the existing wrapper on
     * repeat taps and creates one on the first tap.
     */
    public final void loadReward() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        View view = getView();
        ((ProgressBarView) (view == null ? null : view.findViewById(id.circle_progress_bar))).start();
        AdViewWrapper adWrapper = this.adWrapper;
        if (adWrapper == null) {
            adWrapper = new AdViewWrapper();
        }
        this.adWrapper = adWrapper;
        adWrapper.initialize(activity, new AdViewWrapper.AdListener() {
            @Override
            public void onAdFailed(AdError error) {
                View view = getView();
                ((ProgressBarView) (view == null ? null : view.findViewById(id.circle_progress_bar))).stop();
                dismissAllowingStateLoss();
                kotlin.jvm.functions.Function0 dismissCallback = getDismissCallback(PeopleRewardDialog.this);
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }
                MessageHelper.show(activity, R.string.abs);
            }

            // Same steps as a failure, except that no message is shown.
            @Override
            public void onAdClosed() {
                View view = getView();
                ((ProgressBarView) (view == null ? null : view.findViewById(id.circle_progress_bar))).stop();
                dismissAllowingStateLoss();
                kotlin.jvm.functions.Function0 dismissCallback = getDismissCallback(PeopleRewardDialog.this);
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }
            }

            @Override
            public void onAdShown() {
                View view = getView();
                ((ProgressBarView) (view == null ? null : view.findViewById(id.circle_progress_bar))).stop();
            }
        });
        // Loads for the "multiple_people" placement under rewardKey.
        adWrapper.loadAd("multiple_people", this.rewardKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // "close" is reported on every view teardown unless closed is true.
        if (!closed) {
            trackEvent("close");
        }
        AdViewWrapper adViewWrapper = adWrapper;
        if (adViewWrapper != null) {
            // Cancels any ad request under rewardKey so its callbacks do not act on a destroyed
            // view.
            adViewWrapper.cancel(rewardKey);
        }
        View view = this.getView();
        DelayedLottieView lottie_view = (DelayedLottieView) (view != null ? view.findViewById(id.lottie_view) : null);
        // The animation is stopped through cancelAnimationAndPendingRestart() only when isAnimating() returns true.
        if (Intrinsics.areEqual(lottie_view != null ? Boolean.valueOf(lottie_view.isAnimating()) : null, Boolean.TRUE)) {
            View viewv = this.getView();
            DelayedLottieView lottie = (DelayedLottieView) (viewv != null ? viewv.findViewById(id.lottie_view) : null);
            if (lottie != null) {
                lottie.cancelAnimationAndPendingRestart();
            }
        }
    }

    /**
     * Every event uses the "multiple_people" name and the current source label, with resultCode in
     * the result slot.
     */
    public final void trackEvent(String resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "resultCode");
        EventReporter.report("multiple_people", this.fromInterface ? "interface" : "saved_page", null, null, null, null, null, null, null, null, null, null, null, null, resultCode, null, null, null, 122876, null);
    }

    /**
     * Static accessor that the anonymous ad listener uses to read dismissCallback.
     */
    public static final kotlin.jvm.functions.Function0 getDismissCallback(PeopleRewardDialog dialog) {
        return dialog.dismissCallback;
    }


    /**
     * newInstance returns a dialog with fromInterface false and no dismiss callback until the
     * setters are called.
     */
    public static final class Companion {
        public Companion() {
        }

        public final PeopleRewardDialog newInstance() {
            return new PeopleRewardDialog();
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
