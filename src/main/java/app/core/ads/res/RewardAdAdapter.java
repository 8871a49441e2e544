package app.core.ads.res;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import org.jetbrains.annotations.NotNull;

import app.core.ads.common.AdListener;
import app.core.ads.common.log.AdLogger;
import app.core.ads.common.model.AdBase;
import ads.sdk.mediation.core.placement.AdRequest;
import app.core.ads.common.model.AdShowCallback;
import app.core.ads.common.model.RewardTypeProvider;
import app.core.ads.res.util.AdRitHelper;
import strings.guard.codec.runtime.StringDecoder;

/**
 * 基于{[GMRewardAd]}的激励视频广告适配器
 * 负责展示广告, 并把广告回调转发给{[AdListener]}和{[AdShowCallback]}
 */
public final class RewardAdAdapter extends AdBase.Adapter {
    // 被包装的激励视频广告对象
    public final GMRewardAd rewardAd;
    // 实例化方法, 需要外部提供的{[GMRewardAd]}和{[AdRequest]}对象
    public RewardAdAdapter(@NotNull GMRewardAd rewardAd, @NotNull AdRequest adRequest) {
        super(adRequest);
        this.rewardAd = rewardAd;
    }

    /**
     * 提供当前广告对应的ritId内容
     */
    @Override
    public String getAdFormat() {
        return AdRitHelper.getRitId(rewardAd);
    }

    /**
     * 销毁时移除广告回调并释放广告对象
     */
    @Override
    public void destroy() {
        AdLogger.logDefault(AdLogger.INSTANCE, getPlacement(), describe() + StringDecoder.decode(""), null, 4, null);
        rewardAd.setRewardAdListener(null);
        rewardAd.destroy();
    }

    /**
     * 广告是否已经可以进行展示
     */
    @Override
    public boolean isReady() {
        return rewardAd.isReady();
    }

    @Override
    public void showInActivity(@NotNull Activity activity, @Nullable AdShowCallback callback) {
        // 首先需要创建一个属于当前的广告回调, 它分为正确和错误, 部分特殊条件包括点击, 跳过等
        GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                AdLogger.INSTANCE.log(getPlacement(), describe() + StringDecoder.decode("") + getEcpm()+ StringDecoder.decode("") + getAdFormat());
                RewardAdAdapter.this.onClick();
                AdListener adListener = getListener();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem item) {
                AdLogger.INSTANCE.log(getPlacement(), describe()
                        + StringDecoder.decode("") + item.rewardVerify()
                        + StringDecoder.decode("") + item.getRewardName()
                        + StringDecoder.decode("") + item.getAmount()
                        + StringDecoder.decode("") + item.getCustomData()
                        + ")");
                if (callback !=  null) callback.onResult(new RewardTypeProvider() {
                    @NonNull
                    @Override
                    public String getType() {
                        return item.getRewardName();
                    }
                });
            }

            @Override
            public void onRewardedAdClosed() {
                AdLogger.INSTANCE.log(getPlacement(), describe() + StringDecoder.decode("") + getEcpm()+ StringDecoder.decode("") + getAdFormat());
                AdListener adListener = getListener();
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onRewardedAdShow() {
                AdLogger.INSTANCE.log(getPlacement(), describe() + StringDecoder.decode("") + getEcpm()+ StringDecoder.decode("") + getAdFormat() + ".");
                RewardAdAdapter.this.onShown();
                AdListener adListener = getListener();
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError error) {
                AdLogger.logDefault(AdLogger.INSTANCE, getPlacement(), describe() + StringDecoder.decode("") + getEcpm()+ StringDecoder.decode("") + getAdFormat() + StringDecoder.decode("") + error, null, 4, null);
                AdListener adListener = getListener();
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.INSTANCE.log(getPlacement(), describe() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                AdLogger.INSTANCE.log(getPlacement(), describe() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoError() {
                AdLogger.logDefault(AdLogger.INSTANCE, getPlacement(), describe() + StringDecoder.decode(""), null, 4, null);
            }
        };
        rewardAd.setRewardAdListener(rewardListener);
        rewardAd.showRewardAd(activity);
    }

    /**
     * 通过{[AdRitHelper]}获取当前广告的eCPM
     */
    @Override
    public Double getEcpm() {
        return AdRitHelper.getEcpm(rewardAd);
    }

    @NonNull
    @Override
    public String getPlacement() {
        // 当前广告的统一标识
        return StringDecoder.decode("");
    }
}
