package jalrito.jalrito.ads.res;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

import app.sdk.ads.core.AdEventListener;
import sdk.ads.mediation.node.activity.ActivityAdConfig;
import app.sdk.ads.core.show.ShowableAd;
import app.sdk.ads.core.util.AdLogger;
import app.sdk.ads.res.support.GroMoreAdUtils;
import protect.strings.runtime.codec.StringDecoder;

/**
 * GroMore插屏广告实现
 */
public final class InterstitialAdapter extends ShowableAd.BaseAd {

    public final GMInterstitialFullAd interstitialAd;

    public InterstitialAdapter(GMInterstitialFullAd ad, ActivityAdConfig config) {
        super(config);
        this.interstitialAd = ad;
    }

    @Override
    public String getLogTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNetworkRitId() {
        return GroMoreAdUtils.getShowAdNetworkRitId(this.interstitialAd);
    }

    @Override
    public Double getPrice() {
        return GroMoreAdUtils.getAdPrice(this.interstitialAd);
    }

    @Override
    public boolean isReady() {
        return this.interstitialAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        GMInterstitialFullAdListener adListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullClick() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode("") + getPrice() + StringDecoder.decode("") + getNetworkRitId());
                reportClick();
                AdEventListener listener = getListener();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullShow() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode("") + getPrice() + StringDecoder.decode("") + getNetworkRitId() + ".");
                reportShow();
                AdEventListener listener = getListener();
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError error) {
                AdLogger.warn(AdLogger.logger, getLogTag(), getPlacementInfo() + StringDecoder.decode("") + getPrice() + StringDecoder.decode("") + getNetworkRitId() + StringDecoder.decode("") + error, null, 4, null);
                AdEventListener listener = getListener();
                if (listener != null) {
                    listener.onAdShowFailed();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode("") + getPrice() + StringDecoder.decode("") + getNetworkRitId());
                AdEventListener listener = getListener();
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdLeftApplication() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode(""));
            }

            @Override
            public void onAdOpened() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoError() {
                AdLogger.warn(AdLogger.logger, getLogTag(), getPlacementInfo() + StringDecoder.decode(""), null, 4, null);
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode(""));
            }

            @Override
            public void onRewardVerify(RewardItem item) {
                AdLogger.logger.log(getLogTag(), getPlacementInfo() + StringDecoder.decode("") + item.rewardVerify() + StringDecoder.decode("") + item.getRewardName() + StringDecoder.decode("") + item.getAmount() + StringDecoder.decode("") + item.getCustomData() + ")");
            }
        };
        this.interstitialAd.setAdInterstitialFullListener(adListener);
        this.interstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        AdLogger.warn(AdLogger.logger, getLogTag(), getPlacementInfo() + StringDecoder.decode(""), null, 4, null);
        this.interstitialAd.setAdInterstitialFullListener(null);
        this.interstitialAd.destroy();
    }
}
