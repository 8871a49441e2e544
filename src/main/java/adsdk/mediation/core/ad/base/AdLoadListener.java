package adsdk.mediation.core.ad.base;

import adsdk.mediation.core.adloader.result.DeductInfo;
import adsdk.mediation.core.ad.slot.AdSlot;

public interface AdLoadListener<T extends AdRequestBlocker> {
  void onLoadFinished(T ad, boolean success);

  void onError(AdSlot adSlot, DeductInfo adResult);

  void onResolved(DeductInfo adResult);
}
