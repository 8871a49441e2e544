package org.lorvaria.ssplib;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import obfuscation.strings.decode.runtime.StringDecoder;

public final class SspInterstitialAd implements IInterstitialAd {
   public final SspAdOffer mSspAdOffer;
   public final Context context;
   public IInterstitialAdEventListener mEventListener;
   public static final String SSP_INTERSTITIAL_PLACEMENT_ID_KEY = StringDecoder.decode("");
   public static final Companion Companion = new Companion();

   public final SspAdOffer getMSspAdOffer() {
      return this.mSspAdOffer;
   }

   @Override
   public long getExpireTimeMills() {
      SspAdOffer offer = this.mSspAdOffer;
      Long expireTimeSec;
      if (offer != null) {
         expireTimeSec = offer.getExpireTimeSec$ssplib_1_6_6_glide4xRelease();
      } else {
         expireTimeSec = null;
      }

      if (expireTimeSec == null) {
         throw new NullPointerException();
      }

      return expireTimeSec * 1000L;
   }

   @Override
   public String getClickType() {
      SspAdOffer offer = this.mSspAdOffer;
      return String.valueOf(offer != null ? offer.getClickType$ssplib_1_6_6_glide4xRelease() : null);
   }

   @Override
   public void setAdEventListener(IInterstitialAdEventListener eventListener) {
      this.mEventListener = eventListener;
   }

   @Override
   public void show() {
      SspAdOffer offer = this.mSspAdOffer;
      if (offer == null) {
         if (SspSdkKt.DEBUG) {
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("");
            Log.d(tag, message);
         }

      } else {
         SspInterstitialAdCacheHelper.INSTANCE.putAd(offer.getAdPlacementId(), this);
         try {
            Context context = this.context;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SSP_INTERSTITIAL_PLACEMENT_ID_KEY, this.mSspAdOffer.getAdPlacementId());
            intent.setClass(this.context, SspInterstitialActivity.class);
            context.startActivity(intent);
         } catch (Exception e) {
            if (SspSdkKt.DEBUG) {
               String tag = StringDecoder.decode("");
               String message = StringDecoder.decode("");
               Log.d(tag, message, e);
            }
         }

      }
   }

   @Override
   public Integer eCPM() {
      SspAdOffer offer = this.mSspAdOffer;
      return offer != null ? offer.getBiddingPrice() : null;
   }

   @Override
   public void destroy() {
      SspAdOffer offer = this.mSspAdOffer;
      if (offer != null) {
         offer.destroy();
      }

      this.mEventListener = null;
   }

   public final IInterstitialAdEventListener getMEventListener() {
      return this.mEventListener;
   }

   public final void setMEventListener(IInterstitialAdEventListener eventListener) {
      this.mEventListener = eventListener;
   }

   public SspInterstitialAd(SspAdOffer sspAdOffer, Context context) {
      this.mSspAdOffer = sspAdOffer;
      this.context = context;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
