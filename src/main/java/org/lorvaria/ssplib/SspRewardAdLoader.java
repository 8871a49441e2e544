package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import util.strings.decoding.runtime.StringDecoder;

public final class SspRewardAdLoader extends BaseAdLoader {
    public final Context mContext;
    public final String mPackageName;
    public final String mPlacementId;
    public final String mPositionId;

    public SspRewardAdLoader(Context context, String str, String str2, String str3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, str, str2, (i & 8) != 0 ? null : str3);
    }

    public SspRewardAdLoader(Context context, String str, String str2) {
        this(context, str, str2, null);
    }

    public final void destroy() {
        if (!SspSdkKt.DEBUG) {
            return;
        }
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public final void load(final IRewardAdLoadListener iRewardAdLoadListener) {
        Intrinsics.checkNotNullParameter(iRewardAdLoadListener, StringDecoder.decode(""));
        if (SspSdkKt.DEBUG) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        loadSspAdOffer(this.mPositionId, new IAdLoadListener() {
            
            @Override
            public void onSspOfferLoaded(SspAdOffer sspAdOffer) {
                Intrinsics.checkNotNullParameter(sspAdOffer, StringDecoder.decode(""));
                iRewardAdLoadListener.loadSuccess(new SspRewardAd(sspAdOffer, SspRewardAdLoader.this.mContext));
            }

            @Override
            public void onSspOfferFailed(String str, int i) {
                iRewardAdLoadListener.loadFailed(str, i);
            }
        });
    }

    public SspRewardAdLoader(Context context, String str, String str2, String str3) {
        super(context, str2, SspAdConstants.AD_TYPE.REWARD_VIDEO, str3);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(""));
        this.mContext = context;
        this.mPositionId = str;
        this.mPlacementId = str2;
        this.mPackageName = str3;
    }
}
