package renbezo.mediation.sdk.ad.interstitial;

import renbezo.mediation.sdk.adloader.resource.ResourceInfo;
import renbezo.mediation.sdk.ad.load.LoadResult;
import adsdk.mediation.core.ad.base.AdResultCallback;

/**广告加载结果回调接口*/
public interface InterstitialAdListener
        extends AdResultCallback<InterstitialAd> {
    void onAdLoaded(InterstitialAd ad, boolean isVideo);

    void onAdFailed(LoadResult error, ResourceInfo info);
}
