package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.network.NetworkResult;
import app.network.NetworkLayer;

import text.encoding.runtime.decoder.StringDecoder;

public class BaseAdLoader {

    public static final int ZEUS_UNSPECIFIED_CODE = -1002;
    public SspRequest mSspRequest;
    public String mPackageName;
    public SspAdConstants.AD_TYPE adType;
    public String mPlacementId;
    public SspResponse mSspResponse;
    public NetworkResult<SspResponseData> mZeusNetworkLayer;
    public Context mContext;
    public Handler mHandler;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BaseAdLoader(Context context, String placementId, SspAdConstants.AD_TYPE adType) {
        this(context, placementId, adType, null);
    }

    public BaseAdLoader(Context context, String placementId, SspAdConstants.AD_TYPE adType, String packageName) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(placementId, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(adType, StringDecoder.decode(""));
        mContext = context;
        mPlacementId = placementId;
        this.adType = adType;
        mPackageName = packageName;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    // Default-arguments constructor: bit 8 of the mask means packageName was not passed.
    public BaseAdLoader(Context context, String placementId, SspAdConstants.AD_TYPE adType, String packageName, int mask, DefaultConstructorMarker marker) {
        this(context, placementId, adType, (mask & 8) != 0 ? null : packageName);
    }

    final String getZeusErrorMsg(Integer num) {
        if (num != null && num.intValue() == -1) {
            return StringDecoder.decode("");
        }
        if (num != null && num.intValue() == -2) {
            return StringDecoder.decode("");
        }
        if (num != null && num.intValue() == ZEUS_UNSPECIFIED_CODE) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    final void resetRequest() {
        mSspRequest = null;
    }

    public final void loadSspAdOffer(final String positionId, final IAdLoadListener listener) {
        Intrinsics.checkParameterIsNotNull(positionId, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(listener, StringDecoder.decode(""));
        SspThreadExecutor.SSP_THREAD_POOL_EXECUTOR.execute(new Runnable() {

            public final void run() {
                SspResponseData sspResponseData;
                final BaseAdLoader loader;
                if (BaseAdLoader.this.mSspRequest == null) {
                    if (SspSdkKt.DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    BaseAdLoader loader1 = BaseAdLoader.this;
                    loader1.mSspRequest = new SspRequest(loader1.mContext, BaseAdLoader.this.mPackageName, BaseAdLoader.this.mPlacementId);
                    loader = BaseAdLoader.this;
                    loader.mSspResponse = new SspResponse(loader.adType, BaseAdLoader.this.mPlacementId);
                    loader.mZeusNetworkLayer = new NetworkLayer<>(loader.mContext, loader.mSspRequest, loader.mSspResponse, false).executeSync();
                    NetworkResult<SspResponseData> networkResult = loader.mZeusNetworkLayer;
                    if (networkResult != null) {
                        sspResponseData = networkResult.data;
                    } else {
                        sspResponseData = null;
                    }
                    final SspResponseData data = sspResponseData;
                    final ObjectRef<Integer> zeusErrorCode = new ObjectRef<>();
                    NetworkResult<SspResponseData> networkResult2 = loader.mZeusNetworkLayer;
                    zeusErrorCode.element = networkResult2 != null ? networkResult2.status : null;
                    if (zeusErrorCode.element == null) {
                        zeusErrorCode.element = Integer.valueOf(BaseAdLoader.ZEUS_UNSPECIFIED_CODE);
                    }
                    loader.mHandler.post(new Runnable() {

                        public final void run() {
                            if (zeusErrorCode.element == null || zeusErrorCode.element.intValue() != 0) {
                                listener.onSspOfferFailed(BaseAdLoader.this.getZeusErrorMsg(zeusErrorCode.element), zeusErrorCode.element);
                            } else if (data == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (!data.isSucceed()) {
                                if (SspSdkKt.DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                                listener.onSspOfferFailed(data.getErrorCodeMsg(), data.getErrorCode());
                            } else {
                                if (SspSdkKt.DEBUG) {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                                if (data.getSspAdOffer() != null) {
                                    data.getSspAdOffer().setMPositionId(positionId);
                                    IAdLoadListener iAdLoadListener = listener;
                                    SspAdOffer sspAdOffer = data.getSspAdOffer();
                                    Intrinsics.checkExpressionValueIsNotNull(sspAdOffer, StringDecoder.decode(""));
                                    iAdLoadListener.onSspOfferLoaded(sspAdOffer);
                                } else {
                                    listener.onSspOfferFailed(StringDecoder.decode(""), -1003);
                                }
                            }
                            BaseAdLoader.this.resetRequest();
                        }
                    });
                } else if (SspSdkKt.DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        });
    }
}
