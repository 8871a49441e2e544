/*
 * Dialog fragment that reports a VIP_Pity page view and ends its host activity when it closes. The
 * confirm button reports an event, dismisses the dialog and finishes the activity. The dismiss
 * listener set in onViewCreated also finishes the activity, so any dismissal the base class
 * reports to that listener ends the activity as well. The back press uses the listener interface's
 * default behavior.
 */
package app.business.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.filter.camera.lite.R;

import app.main.base.common.BannerAdapter2.EventReporter;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;

public final class VipPityDialog extends BaseDialogFragment {
   public static final VipPityDialog.Factory Factory = new VipPityDialog.Factory(null);

   @Override
   public int getLayoutRes() {
      return com.solvidor.xprojects.R.layout.tn;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(R.id.tvKnow))).setOnClickListener((v) -> {
         onViewCreated$lambda$0(this, v);
      });
      this.setListener(new BaseDialogFragment.Listener() {
         @Override
         public void onDismiss() {
            // Runs on every dismissal the base class reports, not only on the confirm button.
            Activity activity = VipPityDialog.this.getActivity();
            if (activity != null) {
               activity.finish();
            }

         }

         @Override
         public void onBackPressed() {
            // Defers to the interface's default handling.
            BaseDialogFragment.Listener.DefaultImpls.onBackPressed(this);
         }
      });
      EventReporter.reportPageView$default("VIP_Pity", null, null, null, null, null, null, null, null, null, null, 2046, null);
   }

   public static final void onViewCreated$lambda$0(VipPityDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      EventReporter.reportEvent$default("VIP_Pity", null, null, null, null, null, null, null, null, null, null, null, null, "confirm", null, null, null, 122878, null);
      // Dismisses the dialog first, then finishes the activity directly, without waiting for the
      // dismiss callback.
      this$0.dismissAllowingStateLoss();
      Activity activity = this$0.getActivity();
      if (activity != null) {
         activity.finish();
      }

   }

   public static final class Factory {
      public Factory() {
      }

      /**
       * Returns a new instance; it carries no arguments or state.
       */
      public final VipPityDialog create() {
         return new VipPityDialog();
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
