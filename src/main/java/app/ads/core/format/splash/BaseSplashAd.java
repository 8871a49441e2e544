package app.ads.core.format.splash;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import sdk.remote.cloud.rules.FeatureFlags2;
import app.ads.core.format.base.BaseAd;
import app.ads.core.format.callback.AdDismissListener;
import app.ads.core.format.request.proxy.SkipAdProxyHandler;
import adsdk.core.ads.callback.SkipAdCallback;
import adsdk.core.ads.callback.StatusListener;
import app.ads.core.stats.AdStats;
import jalrito.wslo.deassof.Api;

import lib.text.codec.util.StringDecoder;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 开屏广告基类
 *
 */
public abstract class BaseSplashAd<EventListener extends SkipAdCallback, Parmeter> extends BaseAd implements AdDismissListener {

    public static final String TAG = StringDecoder.decode("");
    public static final boolean DEBUG = false;

    public StatusListener mAdInstallListener;
    public EventListener mEventListener;
    public SkipAdProxyHandler mSplashEventListenerHandler;

    public boolean isDisplayed;
    public boolean isExposure;
    public boolean isClicked;

    public boolean isCallShowAd;

    /**
     * 显示广告
     */
    public abstract void show(ViewGroup adContainer);

    public abstract boolean isAdLoaded();

    public abstract boolean isDestroyed();

    public abstract void recordImp();

    public abstract void recordExposure();

    public abstract void recordClick();

    public abstract void recordDismiss();

    public abstract void recordCallShowAd();

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public boolean isClicked() {
        return isClicked;
    }

    @CallSuper
    public void destroy() {
        if (mSplashEventListenerHandler != null) {
            mSplashEventListenerHandler.release();
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }


    public void setEventListener(EventListener eventListener) {
        //增加广告 事件监听 用代理实现，实现自动释放原始监听对象。
        mSplashEventListenerHandler = new SkipAdProxyHandler(eventListener);
        try {
            eventListener = (EventListener) Proxy.newProxyInstance(eventListener.getClass().getClassLoader(), new Class[]{
                    SkipAdCallback.class}, mSplashEventListenerHandler);
        } catch (Exception e) {
        }
        mSplashEventListenerHandler.setDismissListener(this);
        mEventListener = eventListener;
    }

    public void notifyAdTimeOver() {
        if (mEventListener != null) {
            mEventListener.onAdTimeOver();
        }

        recordDismiss();
    }

    public void notifyAdSkip() {
        if (mEventListener != null) {
            mEventListener.onAdSkip();
        }
        recordDismiss();
    }

    public void notifyAdExposure() {
        if (!isExposure) {
            isExposure = true;
            recordExposure();
        }
    }

    public void notifyAdDisplayed() {
        if (!isDisplayed) {
            isDisplayed = true;
            recordImp();
            if (mEventListener != null) {
                mEventListener.onAdImpression();
            }
            AdStats.reportDisplay(mBaseAdParameter);
        }
    }

    public void notifyAdClicked() {
        if (!isClicked) {
            isClicked = true;
            recordClick();
            AdStats.reportClick(mBaseAdParameter);
            if (mEventListener != null) {
                mEventListener.onAdClicked();
            }
        }
    }

    public void notifyCallShowAd() {
        if (!FeatureFlags2.getInstance(Api.getContext()).isDefaultEnabled()) {
            return;
        }
        if (!isCallShowAd) {
            isCallShowAd = true;
            recordCallShowAd();
        }
    }

    @Override
    public void onAdDismissed(Method m) {
        if (mSplashEventListenerHandler != null) {
            mSplashEventListenerHandler.notifyDismiss(m);
            mSplashEventListenerHandler.release();
        }
        destroy();
    }

    public void setDownloadEventListener(StatusListener downloadEventListener) {
        this.mAdInstallListener = downloadEventListener;
    }

    public void onDownloadStart(String apkName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onProgress(apkName);
        }
    }

    public void onDownloadFinished(String apkName) {

        if (mAdInstallListener != null) {
            mAdInstallListener.onDownloadFinished(apkName);
        }
    }

    public void onDownloadFailed(String apkName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onDownloadFailed(apkName);
        }
    }

    public void onInstalled(String apkName) {
        if (mAdInstallListener != null) {
            mAdInstallListener.onInstalled(apkName);
        }
    }
}
