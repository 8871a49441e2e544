package adsdk.mediation.core.ad.base;

import adsdk.mediation.core.adloader.result.DeductInfo;
import adsdk.mediation.core.ad.slot.AdSlot;

public interface AdResultCallback<Ad extends BaseAd> {
  void onAdFinished(AdSlot adSlot, DeductInfo adResult, boolean success);
}
