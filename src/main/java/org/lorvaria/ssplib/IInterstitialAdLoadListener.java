package org.lorvaria.ssplib;

/** What an SSP interstitial load ends in. */
public interface IInterstitialAdLoadListener {
   void loadSuccess(SspInterstitialAd ad);

   void loadFail(String error, int errorCode);
}
