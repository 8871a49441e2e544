package app.ads.core.format.splash;

import app.ads.core.adloader.info.AdInfo;

import adsdk.mediation.core.ad.base.AdResultCallback;
import app.ads.core.format.request.AdSlotParams;

public interface SplashAdListener extends AdResultCallback<AbstractSplashAd> {

    /**
     * 广告展示结束
     *
     * @param isSkip 是否由跳过结束。
     */
    public void onSplashFinished(AbstractSplashAd splashAd, boolean isSkip);

    public void onAdLoaded(AdSlotParams slotParams, AdInfo adInfo);
}
