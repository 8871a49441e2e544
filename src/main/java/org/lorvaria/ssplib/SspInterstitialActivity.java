package org.lorvaria.ssplib;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import obfuscation.strings.decode.runtime.StringDecoder;

import text.StringHelper;

import org.lorvaria.ssplib.util.Util;

public final class SspInterstitialActivity extends Activity implements TrackView.ImpressMonitor {
   public ViewGroup mainDialogView;
   public View mDialogImageView;
   public TrackView mTrackView;
   public InterstitialVideoDialog videoDialog;
   public SspInterstitialAd sspInterstitialAd;
   public Context mContext;
   public SspAdOffer mSspAdOffer;

   private final void initData() {
      String placementId = this.getIntent().getStringExtra(StringDecoder.decode(""));
      boolean missingPlacementId;
      if (placementId != null && !StringsKt.isBlank((CharSequence)placementId)) {
         missingPlacementId = false;
      } else {
         missingPlacementId = true;
      }

      if (missingPlacementId) {
         if (SspSdkKt.DEBUG) {
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("");
            Log.d(tag, message);
         }

         this.finish();
      } else {
         SspInterstitialAd ad = SspInterstitialAdCacheHelper.INSTANCE.getAd(placementId);
         this.sspInterstitialAd = ad;
         // a cached ad without an offer ends the activity
         try {
            SspAdOffer offer = null;
            if (ad != null) {
               offer = ad.getMSspAdOffer();
            }

            if (offer == null) {
               throw new NullPointerException();
            }

            this.mSspAdOffer = offer;
         } catch (Exception e) {
            this.finish();
            return;
         }

         this.renderAdWithType();
      }
   }

   private final void renderAdWithType() {
      SspAdOffer adOffer = this.mSspAdOffer;

      if (adOffer.getAdType$ssplib_1_6_6_glide4xRelease() == SspAdConstants.AD_TYPE.INTERSTITIAL_VIDEO) {
         int videoDialogStyle = R.style.interstitial_video_dialog;
         SspAdOffer videoOffer = this.mSspAdOffer;

         this.videoDialog = new InterstitialVideoDialog(videoDialogStyle, this, videoOffer);
         InterstitialVideoDialog createdDialog = this.videoDialog;
         ViewGroup videoRootView;
         if (createdDialog != null) {
            videoRootView = (ViewGroup)createdDialog.findViewById(R.id.video_root_view);
         } else {
            videoRootView = null;
         }

         if (videoRootView == null) {
            throw new NullPointerException();
         }

         this.mainDialogView = videoRootView;
         InterstitialVideoDialog listenedDialog = this.videoDialog;
         if (listenedDialog != null) {
            listenedDialog.setOnIEventListener$ssplib_1_6_6_glide4xRelease(new InterstitialDialog.IDialogEventListener() {
               @Override
               public void onAdClose() {
                  if (SspSdkKt.DEBUG) {
                     String tag = StringDecoder.decode("");
                     String message = StringDecoder.decode("");
                     Log.d(tag, message);
                  }

                  Dialog dialog = SspInterstitialActivity.this.videoDialog;
                  if (dialog != null) {
                     dialog.dismiss();
                  }

                  SspInterstitialAd ad = SspInterstitialActivity.this.sspInterstitialAd;
                  if (ad != null) {
                     IInterstitialAdEventListener eventListener = ad.getMEventListener();
                     if (eventListener != null) {
                        eventListener.onClose();
                     }
                  }

                  SspInterstitialActivity.this.mSspAdOffer.onCloseTracked$ssplib_1_6_6_glide4xRelease(true);
                  ad = SspInterstitialActivity.this.sspInterstitialAd;
                  if (ad != null) {
                     ad.destroy();
                  }

                  SspInterstitialActivity.this.finish();
               }

               @Override
               public void onAdClick() {
                  if (SspSdkKt.DEBUG) {
                     String tag = StringDecoder.decode("");
                     String message = StringDecoder.decode("");
                     Log.d(tag, message);
                  }

                  SspInterstitialAd ad = SspInterstitialActivity.this.sspInterstitialAd;
                  if (ad != null) {
                     IInterstitialAdEventListener eventListener = ad.getMEventListener();
                     if (eventListener != null) {
                        eventListener.onClick();
                     }
                  }

               }
            });
         }

         InterstitialVideoDialog shownDialog = this.videoDialog;
         if (shownDialog != null) {
            shownDialog.show();
         }
      } else {
         int imageDialogStyle = R.style.interstitial_dialog;
         SspAdOffer imageOffer = this.mSspAdOffer;

         String mainImageUrl = imageOffer.getAdMainImageUrl();
         InterstitialDialog imageDialog = new InterstitialDialog(this, imageDialogStyle, mainImageUrl);
         imageDialog.setOnICloseListener$ssplib_1_6_6_glide4xRelease(new InterstitialDialog.IDialogEventListener() {
            @Override
            public void onAdClose() {
               if (SspSdkKt.DEBUG) {
                  String tag = StringDecoder.decode("");
                  String message = StringDecoder.decode("");
                  Log.d(tag, message);
               }

               imageDialog.dismiss();
               SspInterstitialAd ad = SspInterstitialActivity.this.sspInterstitialAd;
               if (ad != null) {
                  IInterstitialAdEventListener eventListener = ad.getMEventListener();
                  if (eventListener != null) {
                     eventListener.onClose();
                  }
               }

               SspInterstitialActivity.this.mSspAdOffer.onCloseTracked$ssplib_1_6_6_glide4xRelease(true);
               ad = SspInterstitialActivity.this.sspInterstitialAd;
               if (ad != null) {
                  ad.destroy();
               }

               SspInterstitialActivity.this.finish();
            }

            @Override
            public void onAdClick() {
               SspAdClickHelper clickHelper = SspAdClickHelper.INSTANCE;
               Context context = SspInterstitialActivity.this.mContext;
               SspAdOffer offer = SspInterstitialActivity.this.mSspAdOffer;
               clickHelper.onClick(context, offer);
               String timestamp = String.valueOf(System.currentTimeMillis());
               String ip = Util.getIp();
               String macroValue = StringDecoder.decode("");
               offer = SspInterstitialActivity.this.mSspAdOffer;
               offer.setMacroVideo(timestamp, ip, macroValue);
               offer = SspInterstitialActivity.this.mSspAdOffer;
               if (offer.setClicked()) {
                  SspInterstitialAd ad = SspInterstitialActivity.this.sspInterstitialAd;
                  if (ad != null) {
                     IInterstitialAdEventListener eventListener = ad.getMEventListener();
                     if (eventListener != null) {
                        eventListener.onClick();
                     }
                  }
               }

            }
         });
         imageDialog.show();
         View dialogView = imageDialog.findViewById(R.id.main_dialog);
         this.mainDialogView = (ViewGroup)dialogView;
         dialogView = imageDialog.findViewById(R.id.interstitial_main_image);
         this.mDialogImageView = dialogView;
         dialogView = this.mDialogImageView;

         dialogView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               Integer action;
               if (event != null) {
                  action = event.getAction();
               } else {
                  action = null;
               }

               if (action == null || action != 0) {
                  int upAction = MotionEvent.ACTION_UP;
                  if (action != null && action == upAction) {
                     if (SspSdkKt.DEBUG) {
                        String message = StringHelper.builder(StringDecoder.decode("")).append((int)event.getRawX()).toString();
                        Log.d(StringDecoder.decode(""), message);
                        message = StringDecoder.decode("") + (int)event.getRawY();
                        Log.d(StringDecoder.decode(""), message);
                     }

                     SspInterstitialActivity.this.upEventMacro(event);
                  }
               } else {
                  if (SspSdkKt.DEBUG) {
                     String message = StringHelper.builder(StringDecoder.decode("")).append((int)event.getRawX()).toString();
                     Log.d(StringDecoder.decode(""), message);
                     message = StringDecoder.decode("") + (int)event.getRawY();
                     Log.d(StringDecoder.decode(""), message);
                  }

                  SspInterstitialActivity.this.downEventMacro(event);
               }

               return false;
            }
         });
      }

      if (this.mTrackView == null) {
         ViewGroup trackedView = this.mainDialogView;

         SspAdOffer trackedOffer = this.mSspAdOffer;

         this.mTrackView = new TrackView(this, trackedView, trackedOffer);
         TrackView trackView = this.mTrackView;

         trackView.setImpressMonitor(this);
         Window window = this.getWindow();
         View decorView = window.getDecorView();

         ((ViewGroup)decorView).addView(this.mTrackView);
      }

   }

   private final void downEventMacro(MotionEvent event) {
      SspAdOffer offer = this.mSspAdOffer;

      if (offer != null) {
         Float value;
         if (event != null) {
            value = event.getX();
         } else {
            value = null;
         }

         String x = String.valueOf(value);
         if (event != null) {
            value = event.getY();
         } else {
            value = null;
         }

         String y = String.valueOf(value);
         if (event != null) {
            value = event.getRawX();
         } else {
            value = null;
         }

         String rawX = String.valueOf(value);
         if (event != null) {
            value = event.getRawY();
         } else {
            value = null;
         }

         String rawY = String.valueOf(value);

         offer.setMacroTouchDownEvent(x, y, rawX, rawY);
      }

   }

   private final void upEventMacro(MotionEvent event) {
      SspAdOffer offer = this.mSspAdOffer;

      if (offer != null) {
         Float value;
         if (event != null) {
            value = event.getX();
         } else {
            value = null;
         }

         String x = String.valueOf(value);
         if (event != null) {
            value = event.getY();
         } else {
            value = null;
         }

         String y = String.valueOf(value);
         if (event != null) {
            value = event.getRawX();
         } else {
            value = null;
         }

         String rawX = String.valueOf(value);
         if (event != null) {
            value = event.getRawY();
         } else {
            value = null;
         }

         String rawY = String.valueOf(value);

         offer.setMacroTouchUpEvent(x, y, rawX, rawY);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context applicationContext = this.getApplicationContext();
      this.mContext = applicationContext;
      this.initData();
   }

   @Override
   public void reportImpress() {
      SspAdOffer offer = this.mSspAdOffer;

      ViewGroup dialogView = this.mainDialogView;

      if (offer.setImpressioned(dialogView, false)) {
         SspInterstitialAd ad = this.sspInterstitialAd;
         if (ad != null) {
            IInterstitialAdEventListener eventListener = ad.getMEventListener();
            if (eventListener != null) {
               eventListener.onImpression();
            }
         }

         if (SspSdkKt.DEBUG) {
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("");
            Log.d(tag, message);
         }
      }

   }

   @Override
   public int getVideoDisplayProgressMills() {
      InterstitialVideoDialog dialog = this.videoDialog;
      int progressMills;
      if (dialog != null) {
         progressMills = dialog.getVideoProgressMills$ssplib_1_6_6_glide4xRelease();
      } else {
         progressMills = 0;
      }

      return progressMills;
   }
}
