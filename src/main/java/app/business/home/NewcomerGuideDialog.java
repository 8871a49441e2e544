/*
 * Shows a welcome-benefit dialog with either an animation or a static image, a native ad slot and
 * two buttons, and confirms on its own after a four-second countdown. When the dialog is shown it
 * reports a page view, preloads ads and starts the timer. The timer updates a seconds label on
 * each tick and, when it finishes, calls onConfirmListener and dismisses. The action button calls
 * the listener and closes, while the give-up button closes without calling it. actionTaken is set
 * by both buttons and suppresses the countdown-end event; onStop cancels the timer, and dismissing
 * cancels the native ad load.
 */
package app.business.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.ads.mediation.node.util.Cancelable;

import com.airbnb.lottie.LottieComposition;
import com.filter.camera.lite.R;
import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager;

import com.shared.core.module.AnalyticsAgent;
import app.main.base.common.BannerAdapter2.EventReporter;
import com.shared.core.view.BaseDialog;
import com.shared.core.widget.dialog.DialogHelper;

import renriria.DelayedLottieView;

public final class NewcomerGuideDialog extends BaseDialog {
   public final Function0<Unit> onConfirmListener;
   /**
    * Set by either button and read only in onFinish, to skip the timeout event.
    */
   public boolean actionTaken;
   /**
    * Runs for 4000 ms with 1000 ms ticks; it is started in the show listener, not here.
    */
   public final CountDownTimer countDownTimer = new CountDownTimer(4000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
         TextView countDownText = (TextView)NewcomerGuideDialog.this.findViewById(R.id.cut_down);
         if (countDownText != null) {
            // Integer division truncates, so 2500 ms left shows "(2s)".
            countDownText.setText("(" + millisUntilFinished / (long)1000 + "s)");
         }

      }

      @Override
      public void onFinish() {
         if (!NewcomerGuideDialog.this.actionTaken) {
            // This event is reported only when no button was pressed first.
            EventReporter.reportEvent$default("新人福利弹窗", null, null, "倒计时结束", null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
         }

         // A timeout counts as confirmation, and the listener runs just as it does for the action
         // button.
         NewcomerGuideDialog.this.getOnConfirmListener().invoke();
         NewcomerGuideDialog.this.dismiss();
      }
   };

   public NewcomerGuideDialog(Context context, Function0<Unit> onConfirmListener) {
      super(context);
      Intrinsics.checkNotNullParameter(onConfirmListener, "onConfirmListener");
      this.onConfirmListener = onConfirmListener;
      this.setContentView(com.solvidor.xprojects.R.layout.b2);
      boolean hasLottie = true;
      // Below API 26 the animation is skipped and only the static image is shown.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         hasLottie = false;
      }

      if (!hasLottie) {
         ImageView fixBackground = (ImageView)this.findViewById(R.id.fixBkg);
         if (fixBackground != null) {
            fixBackground.setVisibility(View.VISIBLE);
         }

         DelayedLottieView lottieView = (DelayedLottieView)this.findViewById(R.id.lottie_cut_guide);
         if (lottieView != null) {
            lottieView.setVisibility(View.GONE);
         }
      } else {
         ImageView fixBackground = (ImageView)this.findViewById(R.id.fixBkg);
         if (fixBackground != null) {
            fixBackground.setVisibility(View.GONE);
         }

         DelayedLottieView lottie = (DelayedLottieView)this.findViewById(R.id.lottie_cut_guide);
         if (lottie != null) {
            // Hides the static image again once the animation's composition has loaded.
            lottie.addLottieOnCompositionLoadedListener((composition) -> {
               onAnimationLoaded$lambda$2$lambda$0(this, composition);
            });
            lottie.setVisibility(View.VISIBLE);
            lottie.setImageAssetsFolder("images");
            lottie.setAnimation(com.solvidor.xprojects.R.raw.w);
            lottie.setInterruptWaitTime(300);
            // Starts playback only if it is not already running, so a running animation is not
            // restarted.
            if (!lottie.isAnimating()) {
               lottie.playAnimation();
            }
         }
      }

      TextView giveUpButton = (TextView)this.findViewById(R.id.giveUp);
      if (giveUpButton != null) {
         // Give-up path, which never calls onConfirmListener.
         giveUpButton.setOnClickListener((v) -> {
            onAnimationLoaded$lambda$2(this, v);
         });
      }

      RelativeLayout actionButton = (RelativeLayout)this.findViewById(R.id.btn_action);
      if (actionButton != null) {
         actionButton.setOnClickListener((v) -> {
            onAnimationLoaded$lambda$3(this, v);
         });
      }

      NewcomerGuideAdsManager adsManager = NewcomerGuideAdsManager.INSTANCE;
      FrameLayout nativeContainer = (FrameLayout)this.findViewById(R.id.native_container);
      // Unlike the views above, a missing native_container throws here instead of being skipped.
      Intrinsics.checkNotNullExpressionValue(nativeContainer, "native_container");
      // The returned handle is cancelled in the dismiss listener, so a pending ad load stops
      // however the dialog closes.
      Cancelable loaderCancelable = adsManager.showNewcomerBenefitsNativeAd(nativeContainer);
      this.setOnDismissListener((dialog) -> {
         cancelOnDismiss$lambda$4(loaderCancelable, dialog);
      });
      // The countdown is tied to showing, so it starts only when the dialog is actually displayed.
      this.setOnShowListener((dialog) -> {
         NewcomerGuideDialog.onShown$lambda$5(this, dialog);
      });
   }

   public final Function0<Unit> getOnConfirmListener() {
      return this.onConfirmListener;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Turns off analytics tracking each time the dialog starts.
      AnalyticsAgent.INSTANCE.setTrackingEnabled(false);
   }

   @Override
   public void onStop() {
      super.onStop();
      // Cancelling here stops onFinish from calling the listener and dismissing after the dialog
      // has stopped.
      this.countDownTimer.cancel();
   }

   /**
    * Empty on purpose, so the back key does nothing; the dialog can be left only through a button
    * or the countdown.
    */
   @Override
   public void onBackPressed() {
   }

   public static final void onAnimationLoaded$lambda$2$lambda$0(NewcomerGuideDialog this$0, LottieComposition composition) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ImageView fixBackground = (ImageView)this$0.findViewById(R.id.fixBkg);
      if (fixBackground != null) {
         fixBackground.setVisibility(View.GONE);
      }

   }

   /**
    * Order of steps: mark the action, close, drop the native ad, attach the context to analytics,
    * and only then cancel the timer.
    */
   public static final void onAnimationLoaded$lambda$2(NewcomerGuideDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default("新人福利弹窗", null, null, "拒绝福利", null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
      this$0.actionTaken = true;
      DialogHelper.closeDialog(this$0);
      NewcomerGuideAdsManager.INSTANCE.dismissNativeAd();
      AnalyticsAgent analyticsAgent = AnalyticsAgent.INSTANCE;
      Context context = this$0.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext()");
      analyticsAgent.attachContext(context);
      this$0.countDownTimer.cancel();
   }

   public static final void onAnimationLoaded$lambda$3(NewcomerGuideDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default("新人福利弹窗", null, null, "立即体验", null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
      this$0.actionTaken = true;
      // The timer is cancelled before the listener runs, so onFinish cannot call the listener a
      // second time.
      this$0.countDownTimer.cancel();
      this$0.getOnConfirmListener().invoke();
      DialogHelper.closeDialog(this$0);
   }

   public static final void cancelOnDismiss$lambda$4(Cancelable $loaderCancelable, DialogInterface dialog) {
      Intrinsics.checkNotNullParameter($loaderCancelable, "$loaderCancelable");
      $loaderCancelable.cancel();
   }

   /**
    * Runs on each show: reports the page view, starts two ad preloads, then starts the countdown.
    */
   public static final void onShown$lambda$5(NewcomerGuideDialog this$0, DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportPageView$default("新人福利弹窗", null, null, null, null, null, null, null, null, null, null, 2046, null);
      NewcomerGuideAdsManager.INSTANCE.loadGettingYoungerRewardedAd();
      NewcomerGuideAdsManager.INSTANCE.loadNewcomerAds();
      this$0.countDownTimer.start();
   }
}
