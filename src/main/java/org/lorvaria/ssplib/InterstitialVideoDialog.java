package org.lorvaria.ssplib;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

/** The SSP video interstitial: the offer's video (InterstitialFullVideoView) and a close button. */
public final class InterstitialVideoDialog extends Dialog {
   private final InterstitialFullVideoView videoView;
   private InterstitialDialog.IDialogEventListener listener;

   public InterstitialVideoDialog(int style, Activity activity, SspAdOffer offer) {
      super(activity, style);
      setCancelable(false);
      setContentView(R.layout.ssp_interstitial_video_dialog);
      videoView = new InterstitialFullVideoView(activity, offer);
      ((ViewGroup) findViewById(R.id.video_root_view)).addView(videoView, 0);
      findViewById(R.id.interstitial_close).setOnClickListener(v -> {
         if (listener != null) {
            listener.onAdClose();
         }
      });
   }

   public void setOnIEventListener$ssplib_1_6_6_glide4xRelease(InterstitialDialog.IDialogEventListener listener) {
      this.listener = listener;
      videoView.setOnIEventListener$ssplib_1_6_6_glide4xRelease(listener);
   }

   public int getVideoProgressMills$ssplib_1_6_6_glide4xRelease() {
      return videoView.getVideoDisplayProgressMills();
   }
}
