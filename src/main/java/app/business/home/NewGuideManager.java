/*
 * Decides whether the first-run guide may run, opens a purchase screen with the source "new_guide"
 * when it may, and records that the guide is finished in a shared preference. Default reads the
 * attribution state once, in its constructor. isNewGuideEnabled combines that state with the
 * stored finished flag and with runtime checks on Api and SessionManager. startNewGuide acts only
 * when that check passes, and endNewGuide sets the flag so later checks return false.
 */
package app.business.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import tracking.attribution.AttributionTracker;

import jalrito.wslo.deassof.Api;

import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import com.filter.camera.common.pref.CommonSharedPrefs;
import app.account.core.session.SessionManager;

public interface NewGuideManager {
   boolean isNewGuideEnabled();

   void endNewGuide(Context context);

   void startNewGuide(Context context);

   public static final class Default implements NewGuideManager {
      public static final boolean DEBUG = false;
      /**
       * Set once in the constructor and never recomputed, so a later change in attribution state
       * is not seen by this instance.
       */
      public boolean mNewUserNatural;

      public Default() {
         AttributionTracker tracker = AttributionTracker.INSTANCE;
         Context context = Api.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext()");
         // True only when the tracker reports UNNATURAL for the Api context; any other state keeps
         // the guide off for this instance.
         this.mNewUserNatural = tracker.getState(context) == AttributionTracker.State.UNNATURAL;
      }

      @Override
      public boolean isNewGuideEnabled() {
         Context context = Api.getContext();
         boolean enabled = false;
         // This is the flag that endNewGuide writes; it reads false until that call.
         boolean finishedAllGuides = CommonSharedPrefs.readBoolean("new_guide_file_name", context, "finish_all_guide_key", false);
         // All five conditions must hold; for example, an eligible user who has not finished still
         // gets false while the app is in the background.
         if (this.mNewUserNatural && !finishedAllGuides && Api.isForeground() && Api.isReady() && !SessionManager.INSTANCE.isRestricted()) {
            enabled = true;
         }

         if (DEBUG) {
            Log.e("DefaultNewGuide->", Intrinsics.stringPlus("isNewGuideEnable: 是否未完成所有新人引导： ", Boolean.valueOf(!enabled)));
         }

         return enabled;
      }

      @Override
      public void startNewGuide(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         // Eligibility is checked again on every call; when it fails, nothing is launched.
         if (!this.isNewGuideEnabled()) {
            if (DEBUG) {
               Log.e("DefaultNewGuide->", "startNewGuide: 新人引导不可用");
            }

         } else {
            if (DEBUG) {
               Log.e("DefaultNewGuide->", "startNewGuide: 开启引导");
            }

            VipBuyLauncher.launch(context, "new_guide");
         }
      }

      @Override
      public void endNewGuide(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         if (DEBUG) {
            Log.e("DefaultNewGuide->", "endNewGuide: 结束引导");
         }

         // Writes the same file and key that isNewGuideEnabled reads, using the Api context rather
         // than the parameter.
         CommonSharedPrefs.writeBoolean("new_guide_file_name", Api.getContext(), "finish_all_guide_key", true);
      }
   }
}
