package org.lorvaria.ssplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** An empty view beside an SSP ad's view: while it is attached it checks the ad's view for an impression, and reports it once. */
public final class TrackView extends View {
   private static final long CHECK_MILLS = 500L;
   private final ViewGroup trackedView;
   private final SspAdOffer offer;
   private final Handler handler = new Handler(Looper.getMainLooper());
   private ImpressMonitor monitor;
   private final Runnable check = new Runnable() {
      @Override
      public void run() {
         if (monitor == null) {
            return;
         }
         if (ViewImpressChecker.INSTANCE.isViewImpressed(getContext(), trackedView, offer, monitor.getVideoDisplayProgressMills())) {
            monitor.reportImpress();
         } else {
            handler.postDelayed(this, CHECK_MILLS);
         }
      }
   };

   public TrackView(Context context, ViewGroup trackedView, SspAdOffer offer) {
      super(context);
      this.trackedView = trackedView;
      this.offer = offer;
   }

   public void setImpressMonitor(ImpressMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      handler.post(check);
   }

   @Override
   protected void onDetachedFromWindow() {
      handler.removeCallbacks(check);
      super.onDetachedFromWindow();
   }

   /** Who is told of the impression, and how far its video has played. */
   public interface ImpressMonitor {
      void reportImpress();

      int getVideoDisplayProgressMills();
   }
}
