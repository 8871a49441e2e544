/*
 * Shows a benefits screen that offers a rewarded-ad lottery, with a native ad in a container and a
 * pulsing participate label. onCreate loads the native ad, wires the close and background taps,
 * and logs a show event whose source label depends on the isfromhome extra. A background tap runs
 * startLottery, which shows a progress bar and drives a RewardedAdManager. Success opens
 * LuckyDrawActivity and finishes this screen, while failure shows a message and close hides the
 * bar. The adLoader and lottery fields are shared by these paths and released in onDestroy.
 */
package cn.renriria.userguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.camera.core.base.BaseActivity;
import com.app.core.common.ads.NativeAdLoader;
import com.app.core.common.ads.RewardedAdManager;
import app.client.core.feature.ad.RewardAdLoader;
import app.main.module.ads.nativead.config.PlacementIds;
import app.common.base.ui.gameplay.ClickGuard;
import com.app.core.common.stats.EventReporter;
import app.module.core.message.MessageHelper;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.solvidor.xprojects.R;

import app.business.home.VipLotteryAdDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import ads.mediation.core.base.error.AdError;
import lib.base.common.AppContext;

import renriria.CircleProgressBar;

public final class UserBenefitsActivity extends BaseActivity {

    /**
     * The same slot number picks both the native ad slot and its placement id through
     * PlacementIds.forIndex.
     */
    public final int adSlotId = 108;
    /**
     * This key ties together the preload, show and release calls, so they must all use the same
     * key.
     */
    public final String rewardKey = "LOTTERY_Reward";
    /**
     * The config check runs once, on the first isEnabled call, and later calls read the cached
     * Boolean.
     */
    public final Lazy enabledCheck = LazyKt.lazy(BenefitsEnabledCheck.INSTANCE);
    /**
     * Created on the first startLottery and reused by later taps; null until then, so back and
     * destroy check for null first.
     */
    public RewardedAdManager lottery;
    /**
     * Set once the give-up dialog has been shown; it stops onDestroy from logging the close event.
     */
    public boolean giveUpShown;
    public NativeAdLoader adLoader;
    public ScaleAnimation pulseAnimation;
    /**
     * Must be read before the show event in onCreate, which uses it to pick the source label.
     */
    public boolean isFromHome;

    @Override
    public int getLayoutId() {
        return R.layout.bq;
    }

    public final boolean isEnabled() {
        return ((Boolean) this.enabledCheck.getValue()).booleanValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as false, so the show event reports "VIP_pay_decline".
        isFromHome = getIntent().getBooleanExtra("isfromhome", false);
        loadAd();
        ((ImageView) findViewById(com.filter.camera.lite.R.id.ivClose)).setOnClickListener(view -> onCloseClick(this, view));
        ((ImageView) findViewById(com.filter.camera.lite.R.id.ivBg)).setOnClickListener(view -> onBackgroundClick(this, view));
        // The reward ad is preloaded only when the cached benefits check returns false.
        if (!isEnabled()) {
            RewardAdLoader.preloadAd(this.rewardKey);
        }
        EventReporter.logShow("VIP_lottery", this.isFromHome ? "main_interface" : "VIP_pay_decline", null, null, null, null, null, null, null, null, null, 2044, null);
        startPulse((TextView) findViewById(com.filter.camera.lite.R.id.tvParticipate));
    }

    // Back only cancels a pending reward ad; otherwise it is ignored.
    @Override
    public void onBackPressed() {
        // The progress bar is visible only while startLottery waits on an ad, since every callback
        // except onAdImpression hides it.
        if (((CircleProgressBar) findViewById(com.filter.camera.lite.R.id.circle_progress_bar)).isShowing()) {
            ((CircleProgressBar) findViewById(com.filter.camera.lite.R.id.circle_progress_bar)).hide();
            RewardedAdManager rewardedAd = this.lottery;
            if (rewardedAd != null) {
                rewardedAd.release(this.rewardKey);
            }
        }
    }

    @Override
    public void configureStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(false);
        immersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A session where the close button opened the give-up dialog skips this "close" event.
        if (!this.giveUpShown) {
            EventReporter.logClick("VIP_lottery", "close", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131068, null);
        }
        NativeAdLoader loader = this.adLoader;
        if (loader != null) {
            loader.destroy();
        }
        // Clearing the field makes any later loadAd build a fresh loader instead of reusing the
        // destroyed one.
        this.adLoader = null;
        RewardedAdManager rewardedAd = this.lottery;
        if (rewardedAd != null) {
            rewardedAd.release(this.rewardKey);
        }
    }

    public final void loadAd() {
        ((FrameLayout) findViewById(com.filter.camera.lite.R.id.fl_ad_container)).setVisibility(View.VISIBLE);
        // The loader is built only once, so repeated calls reuse it and only request another load.
        if (this.adLoader == null) {
            NativeAdLoader loader = new NativeAdLoader(AppContext.getContext(), this.adSlotId, PlacementIds.forIndex(this.adSlotId), NativeAdLoader.Size.LARGE, (FrameLayout) findViewById(com.filter.camera.lite.R.id.fl_ad_container));
            loader.setOnLoadedListener(UserBenefitsActivity::onAdLoaded);
            this.adLoader = loader;
        }
        NativeAdLoader currentLoader = this.adLoader;
        if (currentLoader != null) {
            currentLoader.load("VIP_lottery");
        }
    }

    // Nothing to do once the ad has loaded.
    public static final void onAdLoaded() {
    }

    /**
     * Static with the activity passed in explicitly; the clicked view is not used. The dialog
     * opens over this screen and the activity stays open.
     */
    public static final void onCloseClick(UserBenefitsActivity this$0, View it) {
        VipLotteryAdDialog dialog = VipLotteryAdDialog.Factory.create();
        dialog.setLottery(true);
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        dialog.show(supportFragmentManager, "GiveUpUserBenefitsDialog");
        // Set after the dialog is shown so onDestroy knows to skip its own close event.
        this$0.giveUpShown = true;
        EventReporter.logClick("VIP_lottery", null, null, null, null, null, null, null, null, null, null, null, null, "back", null, null, null, 122878, null);
    }

    public static final void onBackgroundClick(UserBenefitsActivity this$0, View it) {
        // When ClickGuard rejects the tap, neither the lottery nor the "become" click event runs.
        if (!ClickGuard.canClick()) {
            return;
        }
        this$0.startLottery();
        EventReporter.logClick("VIP_lottery", null, null, null, null, null, null, null, null, null, null, null, null, "become", null, null, null, 122878, null);
    }

    public final void startPulse(View targetView) {
        // A null target is ignored, so a missing view cannot throw here.
        if (targetView == null) {
            return;
        }
        // Built once and reused on later calls. It shrinks from full size to 90% around the view's
        // centre (pivot type 1 is relative to the view itself, at 0.5). One shrink and regrow
        // cycle takes 2 × 600 = 1200 ms.
        if (this.pulseAnimation == null) {
            this.pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
            ScaleAnimation scaleAnimation = this.pulseAnimation;
            if (scaleAnimation != null) {
                scaleAnimation.setDuration(600L);
            }
            ScaleAnimation scaleAnimation2 = this.pulseAnimation;
            if (scaleAnimation2 != null) {
                // REVERSE and INFINITE: the pulse runs until the view is
                // detached or cleared.
                scaleAnimation2.setRepeatMode(Animation.REVERSE);
            }
            ScaleAnimation scaleAnimation3 = this.pulseAnimation;
            if (scaleAnimation3 != null) {
                scaleAnimation3.setRepeatCount(Animation.INFINITE);
            }
        }
        targetView.startAnimation(this.pulseAnimation);
    }

    public final void startLottery() {
        // Logs the loading event and shows the progress bar before the ad request, so back presses
        // in the meantime go to the cancel path.
        EventReporter.logShow("VIP_lottery_loading", null, null, null, null, null, null, null, null, null, null, 2046, null);
        ((CircleProgressBar) findViewById(com.filter.camera.lite.R.id.circle_progress_bar)).show();
        RewardedAdManager lottery = this.lottery;
        // Reuses the manager from an earlier tap, so repeated taps share one instance and one
        // release in onDestroy.
        if (lottery == null) {
            lottery = new RewardedAdManager();
        }
        this.lottery = lottery;
        // The callback hides the progress bar on success, failure and close; only success leaves
        // this screen.
        lottery.load(this, new RewardedAdManager.Callback() {
            @Override
            public void onSuccess() {
                ((CircleProgressBar) UserBenefitsActivity.this.findViewById(com.filter.camera.lite.R.id.circle_progress_bar)).hide();
                // After a successful reward, the lucky-draw screen opens and finish() removes this
                // one from the back stack.
                UserBenefitsActivity.this.startActivity(new Intent(UserBenefitsActivity.this, LuckyDrawActivity.class));
                UserBenefitsActivity.this.finish();
            }

            @Override
            public void onFailure(AdError error) {
                ((CircleProgressBar) UserBenefitsActivity.this.findViewById(com.filter.camera.lite.R.id.circle_progress_bar)).hide();
                // On failure the user stays on this screen and can tap again to retry.
                MessageHelper.show(UserBenefitsActivity.this, R.string.ahb);
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onClosed() {
                ((CircleProgressBar) UserBenefitsActivity.this.findViewById(com.filter.camera.lite.R.id.circle_progress_bar)).hide();
            }
        });
        // show is called right after load, without waiting for onSuccess, and uses the same key
        // that onDestroy and back press release.
        lottery.show("VIP_lottery", this.rewardKey);
    }
}
