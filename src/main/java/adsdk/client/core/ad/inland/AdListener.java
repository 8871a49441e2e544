package adsdk.client.core.ad.inland;

import adsdk.mediation.core.ad.base.AdResultCallback;
import adsdk.client.core.ad.placement.AdPlacement;
import adsdk.client.core.adloader.info.AdInfo;

public interface AdListener extends AdResultCallback<AdInstance> {

    void onAdLoaded(AdInfo info);

    void onAdStateChanged(AdInstance ad, boolean success);

    @Override
    void onAdFinished(AdPlacement adPlacement, AdInfo info, boolean success);
}
