package org.lorvaria.ssplib;

import stdlib.jvm.internal.RuntimeChecks;

import android.content.Context;
import android.util.Log;

import textguard.runtime.codec.decoder.StringDecrypter;

/**
 * <p>插屏素材请求加载器</p>
 * <p>A loader for a Interstitial SspAdOffer.</p>
 */
public final class SspInterstitialAdLoader extends BaseAdLoader {
    public final String mPlacementId;
    public final String mPackageName;
    public final String mPositionId;
    public final Context mContext;

    /**
     * create a loader to load a from a given SspAdOffer
     *
     * @param context     Activity Context
     * @param positionId  对应的广告位场景，如闪屏/插屏广告场景
     * @param placementId 从平台申请的广告位PlacementID
     */
    public SspInterstitialAdLoader(Context context, String positionId,
                                   String placementId) {
        this(context, positionId, placementId, /*默认接入的宿主app包名*/null);
    }

    /**
     * @param context      Activity Context
     * @param positionId   对应的广告位场景，如闪屏/插屏广告场景
     * @param placementId  从平台申请的广告位PlacementId
     * @param thirdPackage 宿主app的package,<strong>通常情况下传null</strong>
     */
    public SspInterstitialAdLoader(Context context, String positionId,
                                   String placementId, String thirdPackage) {
        super(context, placementId, SspAdConstants.AD_TYPE.INTERSTITIAL_IMAGE, thirdPackage);
        mContext = context;
        mPositionId = positionId;
        mPlacementId = placementId;
        mPackageName = thirdPackage;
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
     * Loads an SspAdOffer for this loader's position and wraps it in an {@link SspInterstitialAd}.
     *
     * @param listener Callbacks called when an ad has been successfully loaded or an error has occurred.
     */
    public final void load(final IInterstitialAdLoadListener listener) {
        RuntimeChecks.checkParameterNotNull(listener, StringDecrypter.decrypt(""));
        loadSspAdOffer(mPositionId, new IAdLoadListener() {
            @Override
            public void onSspOfferLoaded(SspAdOffer offer) {
                RuntimeChecks.checkParameterNotNull(offer, StringDecrypter.decrypt(""));
                SspInterstitialAd sspInterstitialAdImpl = new SspInterstitialAd(offer, mContext);
                listener.loadSuccess(sspInterstitialAdImpl);
            }

            @Override
            public void onSspOfferFailed(String msg, int errorcode) {
                listener.loadFail(msg, errorcode);
            }
        });
    }
}
