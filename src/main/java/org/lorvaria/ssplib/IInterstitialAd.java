package org.lorvaria.ssplib;

/** An SSP interstitial that has loaded: shown by its own screen (SspInterstitialActivity). */
public interface IInterstitialAd {
   long getExpireTimeMills();

   String getClickType();

   void setAdEventListener(IInterstitialAdEventListener eventListener);

   void show();

   Integer eCPM();

   void destroy();
}
