package org.synovan.sdk.ad.base;

import org.synovan.sdk.ad.model.AdBase;
import sdk.remote.cloud.rules.FeatureFlags2;
import adsdk.core.ads.callback.DismissAdCallback;
import adsdk.core.ads.callback.StatusListener;
import org.synovan.sdk.tracker.AdTracker;

import jalrito.wslo.deassof.Api;

import com.stringcodec.core.util.StringUtils;

public abstract class BaseAd<EventListener extends DismissAdCallback, Parmeter> extends AdBase {
    public static final boolean DEBUG = false;
    public static final String TAG = StringUtils.decode("");
    public EventListener mEventListener;
    public StatusListener mAdInstallListener;
    public DismissAdCallback mInnerEventListener;
    public boolean isClicked;
    public boolean isDisplayed;
    public boolean isExposure;
    public boolean isCallShowAd;

    public EventListener getEventListener() {
        return mEventListener;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public abstract void destroy();

    public void notifyAdClicked() {
        if (!isClicked) {
            recordClick();
            AdTracker.reportClick(mBaseAdParameter);
            if(mEventListener != null && !isClicked) {
                mEventListener.onAdClicked();
            }
            if(mInnerEventListener != null && !isClicked) {
                mInnerEventListener.onAdClicked();
            }
            isClicked = true;
        }
    }

    public void notifyAdDismissed() {
        recordDismiss();

        if (mEventListener != null) {
            mEventListener.onAdDismissed();
        }
        if (mInnerEventListener != null) {
            mInnerEventListener.onAdDismissed();
        }
    }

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
            AdTracker.reportDisplay(mBaseAdParameter);
        }
    }

    public void notifyAdExposure() {
        if (!isExposure) {
            isExposure = true;
            recordExposure();
        }
    }

    public void notifyCallShowAd() {
        if (FeatureFlags2.getInstance(Api.getContext()).isDefaultEnabled() && !isCallShowAd) {
            isCallShowAd = true;
            recordCallShowAd();
        }
    }

    public void onDownloadFailed(String packageName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onDownloadFailed(packageName);
        }
    }

    public void onDownloadFinished(String packageName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onDownloadFinished(packageName);
        }
    }

    public void onDownloadStart(String packageName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onProgress(packageName);
        }
    }

    public void onInstalled(String packageName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onInstalled(packageName);
        }
    }

    public void setDownloadEventListener(StatusListener adInstallListener) {
        this.mAdInstallListener = adInstallListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void setInnerrEventListener(DismissAdCallback eventListener) {
        mInnerEventListener = eventListener;
    }

    public abstract boolean isAdLoaded();

    public abstract boolean isDestroyed();

    public abstract void recordCallShowAd();

    public abstract void recordClick();

    public abstract void recordDismiss();

    public abstract void recordExposure();

    public abstract void recordImp();

    public abstract void show();
}
