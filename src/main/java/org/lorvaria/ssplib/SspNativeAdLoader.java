package org.lorvaria.ssplib;

import stdlib.jvm.internal.RuntimeChecks;

import android.content.Context;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.UiThread;

import textguard.runtime.codec.decoder.StringDecrypter;

/**
 * <p>信息流/开屏简版原生/动态组件请求加载器</p>
 * <p>A loader for a Native SspAdOffer.</p>
 */
@MainThread
@UiThread
public final class SspNativeAdLoader extends BaseAdLoader {
    public final String mPositionId;
    public final String mPlacementId;
    public final String mPackageName;
    public final Context mContext;
    public boolean isSplashNativeAd;

    /**
     * Constructor create a loader to load a SspNativeAd from a given SspAdOffer
     *
     * @param context     Activity Context
     * @param positionId  对应的广告位场景，如闪屏/插屏广告场景
     * @param placementId 从平台申请的广告位placementId
     */
    public SspNativeAdLoader(Context context, String positionId, String placementId) {
        this(context, positionId, placementId, /*默认接入的宿主app包名*/null);
    }

    /**
     * @param context      Activity Context
     * @param positionId   对应的广告位场景，如闪屏/插屏广告场景
     * @param placementId  从平台申请的placementId
     * @param thirdPackage 宿主app的package,<strong>通常情况下传null</strong>
     */
    public SspNativeAdLoader(Context context, String positionId, String placementId,
                             String thirdPackage) {
        this(context, positionId, placementId, thirdPackage, false);
    }

    /**
     * @param context      Activity Context
     * @param positionId   对应的广告位场景，如闪屏/插屏广告场景
     * @param placementId  从平台申请的placementId
     * @param thirdPackage 宿主app的package,<strong>通常情况下传null</strong>
     * @param value        是否为开屏简版原生广告
     */
    public SspNativeAdLoader(Context context, String positionId, String placementId,
                             String thirdPackage, boolean value) {
        super(context, placementId, SspAdConstants.AD_TYPE.NATIVE_IMAGE, thirdPackage);
        this.mContext = context;
        this.mPositionId = positionId;
        this.mPlacementId = placementId;
        this.mPackageName = thirdPackage;
        this.isSplashNativeAd = value;
    }

    /**
     * Destroy this loader.
     */
    public final void destroy() {
        if (SspSdkKt.DEBUG) {
            Log.d(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        }
    }

    /**
     * Loads an SspAdOffer for this loader's position and wraps it in an {@link SspNativeAd}.
     *
     * @param listener Callbacks listener
     */
    public final void load(INativeAdLoadListener listener) {
        RuntimeChecks.checkParameterNotNull(listener, StringDecrypter.decrypt(""));
        this.loadSspAdOffer(mPositionId, new IAdLoadListener() {
            @Override
            public void onSspOfferLoaded(SspAdOffer offer) {
                RuntimeChecks.checkParameterNotNull(offer, StringDecrypter.decrypt(""));
                SspNativeAd sspNativeAdImpl = new SspNativeAd(offer, isSplashNativeAd);
                listener.loadSuccess(sspNativeAdImpl);
            }

            @Override
            public void onSspOfferFailed(String msg, int errorcode) {
                listener.loadFail(msg, errorcode);
            }
        });
    }
}
