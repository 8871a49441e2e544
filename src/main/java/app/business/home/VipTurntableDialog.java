/*
 * Dialog fragment that reports a VIP_turntable_txt page view and closes through either of two
 * controls, leaving the host activity open. The tvKnow button and the ivClose icon each report a
 * "confirm" event and then dismiss the dialog with state loss allowed. No dismiss listener is set
 * here, so closing the dialog does nothing beyond the dismissal itself.
 */
package app.business.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.filter.camera.lite.R;

import app.main.base.common.BannerAdapter2.EventReporter;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;

public final class VipTurntableDialog extends BaseDialogFragment {
   public static final VipTurntableDialog.Factory Factory = new VipTurntableDialog.Factory(null);

   @Override
   public int getLayoutRes() {
      return com.solvidor.xprojects.R.layout.t9;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(R.id.tvKnow))).setOnClickListener((v) -> {
         onViewCreated$lambda$1(this, v);
      });
      root = this.getView();
      ((ImageView)(root == null ? null : root.findViewById(R.id.ivClose))).setOnClickListener((v) -> {
         onViewCreated$lambda$2(this, v);
      });
      EventReporter.reportPageView$default("VIP_turntable_txt", null, null, null, null, null, null, null, null, null, null, 2046, null);
   }

   public static final void onViewCreated$lambda$1(VipTurntableDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default("VIP_turntable_txt", null, null, null, null, null, null, null, null, null, null, null, null, "confirm", null, null, null, 122878, null);
      // Only the dialog closes; unlike VipPityDialog, the activity is not finished.
      this$0.dismissAllowingStateLoss();
   }

   public static final void onViewCreated$lambda$2(VipTurntableDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default("VIP_turntable_txt", null, null, null, null, null, null, null, null, null, null, null, null, "confirm", null, null, null, 122878, null);
      this$0.dismissAllowingStateLoss();
   }

   public static final class Factory {
      public Factory() {
      }

      /**
       * Returns a new instance; it carries no arguments or state.
       */
      public final VipTurntableDialog create() {
         return new VipTurntableDialog();
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
