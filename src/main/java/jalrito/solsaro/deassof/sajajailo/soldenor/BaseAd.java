package jalrito.solsaro.deassof.sajajailo.soldenor;

import adsdk.core.sdk.reward.RewardItem;
import sdk.remote.cloud.rules.FeatureFlags2;
import adsdk.core.ads.callback.DismissAdCallback;
import adsdk.core.sdk.listener.AdEventListener;
import adsdk.core.ads.callback.StatusListener;
import jalrito.wslo.deassof.Api;
import adsdk.core.sdk.ads.base.AbstractAd;

import toolkit.text.codec.core.StringCodec;

/**
 * 广告封装基类, 不同厂商的广告的实现类对应的抽象类
 */
public abstract class BaseAd extends AbstractAd {
    public static final boolean DEBUG = false;
    public static final String TAG = StringCodec.decode("");
    public boolean isExposure;               //广告是否曝光
    public AdEventListener mEventListener;
    public DismissAdCallback mInnerEventListener;
    public StatusListener mAdInstallListener;
    public boolean isDisplayed;                //记录是否展示过
    public boolean isClicked;                  //记录是否点击过
    public boolean isRecorded;                 //记录是否已发放奖励
    public boolean isCallShowAd;               //是否调用过广告的显示方法

    /**
     * sdk对开发者暴露的接口
     *
     * @param eventListener
     */
    public void setEventListener(AdEventListener eventListener) {
        mEventListener = eventListener;
    }

    public AdEventListener getEventListener() {
        return mEventListener;
    }

    public void setInnerrEventListener(DismissAdCallback eventListener) {
        mInnerEventListener = eventListener;
    }

    public void onDownloadFinished(String msg) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onDownloadFinished(msg);
        }
    }

    /**
     * 广告发生点击
     */
    public void notifyAdClicked() {
        if (!isClicked) {
            recordClick();
            adsdk.core.sdk.report.AdReporter.reportClick(mBaseAdParameter);
            if (mEventListener != null && !isClicked) {
                mEventListener.onAdClicked();
            }
            if (mInnerEventListener != null && !isClicked) {
                mInnerEventListener.onAdClicked();
            }
            isClicked = true;
        }
    }

    public void onDownloadStart(String msg) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onProgress(msg);
        }
    }

    public void onDownloadFailed(String msg) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onDownloadFailed(msg);
        }
    }

    public void onInstalled(String msg) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onInstalled(msg);
        }
    }

    /**
     * 广告关闭
     */
    public void notifyAdDismissed() {
        recordDismiss();
        if (mEventListener != null) {
            mEventListener.onAdDismissed();
        }
        if (mInnerEventListener != null) {
            mInnerEventListener.onAdDismissed();
        }
    }

    /**
     * 广告实际显示的回调
     */
    public void notifyAdDisplayed() {
        if (!isDisplayed) {
            isDisplayed = true;
            recordImp();
            if (mEventListener != null) {
                mEventListener.onAdImpression();
            }
            if (mInnerEventListener != null) {
                mInnerEventListener.onAdImpression();
            }
            adsdk.core.sdk.report.AdReporter.reportDisplay(mBaseAdParameter);
        }
    }

    /**
     * 广告证实曝光的回调
     */
    public void notifyAdExposure() {
        if (!isExposure) {
            isExposure = true;
            recordExposure();
        }
    }

    /**
     * 用户获得正常的奖励
     *
     * @param item 奖励的具体内容；
     */
    public void notifyRewarded(final RewardItem item) {
        if (!isRecorded) {
            isRecorded = true;
            recordReward();
        }
        if (mEventListener != null) {
            mEventListener.onRewarded(item);
        }
    }

    public boolean isRewarded() {
        return isRecorded;
    }

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void notifyCallShowAd() {
        if (FeatureFlags2.getInstance(Api.getContext()).isDefaultEnabled() && !isCallShowAd) {
            isCallShowAd = true;
            recordCallShowAd();
        }
    }

    public void setDownloadEventListener(StatusListener listener) {
        mAdInstallListener = listener;
    }

    public abstract void show();

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public abstract boolean isDestroyed();

    public abstract void recordExposure();

    public abstract void recordImp();

    public abstract void recordReward();

    public abstract void recordClick();

    public abstract void recordDismiss();

    public abstract void recordCallShowAd();
}
