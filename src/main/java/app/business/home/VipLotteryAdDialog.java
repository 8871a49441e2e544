/*
 * Full-screen dialog fragment that reports a page view, hides the system bars and loads a large
 * native ad into its container. The lottery flag picks one of two event names and one of two ad
 * positions, 108 or 109. "Yes" finishes the host activity, while "think again" only dismisses the
 * dialog. One NativeAdController is built per view: its load callback shows the ad container and
 * its close callback hides it. onDestroyView destroys the controller and clears the field, so a
 * recreated view builds a new one.
 */
package app.business.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jalrito.wslo.deassof.Api;

import com.filter.camera.lite.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.main.base.common.BannerAdapter2.EventReporter;
import com.shared.core.module.ads.AdClickHandler;
import app.client.core.ads.manager.NativeAdController;
import app.main.module.ads.nativead.config.PlacementIds;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;

public final class VipLotteryAdDialog extends BaseDialogFragment {
   public static final VipLotteryAdDialog.Factory Factory = new VipLotteryAdDialog.Factory(null);
   public boolean lottery;
   /**
    * This initializer runs while lottery is still false, so adPosition starts at 109; only
    * setLottery changes it.
    */
   public int adPosition = lottery ? 108 : 109;
   public NativeAdController adView;

   /**
    * Call this before the view is created, because loadAd builds the controller with the position
    * current at that moment.
    */
   public final void setLottery(boolean lottery) {
      this.lottery = lottery;
      this.adPosition = lottery ? 108 : 109;
   }

   public final boolean isLottery() {
      return this.lottery;
   }

   @Override
   public int getLayoutRes() {
      return com.solvidor.xprojects.R.layout.tq;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(R.id.tvYes))).setOnClickListener((v) -> {
         onViewCreated$lambda$0(this, v);
      });
      root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(R.id.tvThinkAgain))).setOnClickListener((v) -> {
         onViewCreated$lambda$1(this, v);
      });
      // A true lottery flag selects closure_VIP_lottery; false selects closure_VIP_turntable.
      EventReporter.reportPageView$default(this.lottery ? "closure_VIP_lottery" : "closure_VIP_turntable", null, null, null, null, null, null, null, null, null, null, 2046, null);
      ImmersionBar immersionBar = ImmersionBar.with(this);
      // Hides both the status bar and the navigation bar; init applies the settings chained above
      // it.
      immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
      immersionBar.fullScreen(false);
      immersionBar.init();
      this.loadAd();
   }

   public static final void onViewCreated$lambda$0(VipLotteryAdDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default(this$0.isLottery() ? "closure_VIP_lottery" : "closure_VIP_turntable", null, null, null, null, null, null, null, null, null, null, null, null, "yes", null, null, null, 122878, null);
      Activity activity = this$0.getActivity();
      if (activity != null) {
         // Ends the whole host activity instead of just this dialog; does nothing if the fragment
         // is detached.
         activity.finish();
      }

   }

   public static final void onViewCreated$lambda$1(VipLotteryAdDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default(this$0.isLottery() ? "closure_VIP_lottery" : "closure_VIP_turntable", null, null, null, null, null, null, null, null, null, null, null, null, "think_about", null, null, null, 122878, null);
      // Closes only the dialog and leaves the activity running.
      this$0.dismissAllowingStateLoss();
   }

   public final void loadAd() {
      // Built only once per view lifetime; onDestroyView resets the field so the next view builds
      // a new one.
      if (this.adView == null) {
         Context appContext = Api.getContext();
         View root = this.getView();
         // The container is looked up now, so if loadAd runs before the view exists, null is
         // passed as the container.
         NativeAdController controller = new NativeAdController(appContext, this.adPosition, PlacementIds.forIndex(this.adPosition), NativeAdController.AdViewType.LARGE, (FrameLayout)(root == null ? null : root.findViewById(R.id.fl_ad_container)));
         controller.setCloseListener(() -> {
            hideAdContainer$lambda$3$lambda$1$lambda$2$lambda$0(this);
         });
         controller.setListener(new NativeAdController.AdListener() {
            @Override
            public void onAdLoaded() {
               View currentView = VipLotteryAdDialog.this.getView();
               // Looks the view up again, since it may have changed since the controller was
               // created.
               FrameLayout adContainer = (FrameLayout)(currentView == null ? null : currentView.findViewById(R.id.fl_ad_container));
               if (adContainer != null) {
                  adContainer.setVisibility(View.VISIBLE);
               }

            }

            @Override
            public void onAdClick() {
               // Inside this anonymous class, this is the AdListener, not the fragment.
               AdClickHandler.handleClick(this);
            }

            @Override
            public void onAdImpression() {
            }
         });
         this.adView = controller;
      }

      NativeAdController controller = this.adView;
      if (controller != null) {
         // Requests a load on every call, even when the existing controller is reused.
         controller.loadAd(this.lottery ? "closure_VIP_lottery" : "closure_VIP_turntable");
      }

   }

   public static final void hideAdContainer$lambda$3$lambda$1$lambda$2$lambda$0(VipLotteryAdDialog this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      View root = this$0.getView();
      ((FrameLayout)(root == null ? null : root.findViewById(R.id.fl_ad_container))).setVisibility(View.GONE);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      NativeAdController controller = this.adView;
      if (controller != null) {
         // Releases the ad together with the view it was bound to.
         controller.destroy();
      }

      this.adView = null;
   }

   public static final class Factory {
      public Factory() {
      }

      /**
       * Returns a new instance with lottery false; callers use setLottery to change it.
       */
      public final VipLotteryAdDialog create() {
         return new VipLotteryAdDialog();
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
