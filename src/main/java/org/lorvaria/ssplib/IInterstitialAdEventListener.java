package org.lorvaria.ssplib;

/** What a shown SSP interstitial tells its owner. */
public interface IInterstitialAdEventListener {
   void onImpression();

   void onClick();

   void onClose();
}
