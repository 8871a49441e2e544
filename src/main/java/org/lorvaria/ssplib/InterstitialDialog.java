package org.lorvaria.ssplib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The SSP image interstitial: the offer's main image, a click on it and a close button. */
public class InterstitialDialog extends Dialog {
   private final Activity activity;
   private final String imageUrl;
   private IDialogEventListener listener;

   public InterstitialDialog(Activity activity, int style, String imageUrl) {
      super(activity, style);
      this.activity = activity;
      this.imageUrl = imageUrl;
      setCancelable(false);
   }

   public void setOnICloseListener$ssplib_1_6_6_glide4xRelease(IDialogEventListener listener) {
      this.listener = listener;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ssp_interstitial_dialog);
      ImageView image = findViewById(R.id.interstitial_main_image);
      Glide.with(activity).load(imageUrl).into(image);
      image.setOnClickListener(v -> {
         if (listener != null) {
            listener.onAdClick();
         }
      });
      findViewById(R.id.interstitial_close).setOnClickListener(v -> {
         if (listener != null) {
            listener.onAdClose();
         }
      });
   }

   /** A click on the ad and its close. */
   public interface IDialogEventListener {
      void onAdClose();

      void onAdClick();
   }
}
