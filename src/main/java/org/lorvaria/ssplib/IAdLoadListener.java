package org.lorvaria.ssplib;

/** What BaseAdLoader tells its loader of one offer request. */
public interface IAdLoadListener {
   void onSspOfferLoaded(SspAdOffer offer);

   void onSspOfferFailed(String msg, int errorCode);
}
