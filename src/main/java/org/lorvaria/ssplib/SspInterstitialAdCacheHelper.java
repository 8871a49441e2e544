package org.lorvaria.ssplib;

import java.util.HashMap;

public final class SspInterstitialAdCacheHelper {
   public static final HashMap<String, SspInterstitialAd> sspAdCacheMap = new HashMap<>();
   public static final SspInterstitialAdCacheHelper INSTANCE = new SspInterstitialAdCacheHelper();

   public final void putAd(String placementId, SspInterstitialAd sspInterstitialAd) {
      sspAdCacheMap.put(placementId, sspInterstitialAd);
   }

   public final SspInterstitialAd getAd(String placementId) {
      return sspAdCacheMap.containsKey(placementId) ? sspAdCacheMap.remove(placementId) : null;
   }
}
