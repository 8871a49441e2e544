package org.synovan.sdk.ad.loader;

import org.synovan.sdk.ad.common.AdLoadError;
import adsdk.mediation.core.ad.base.AdResultCallback;
import org.synovan.sdk.adloader.resource.ResourceInfo;

public interface AdLoadListener extends AdResultCallback<LoadableAd> {
    void onLoadFailed(AdLoadError adError, ResourceInfo resourceInfo);

    void onLoadSucceed(LoadableAd loadableAd, boolean isCache);
}
