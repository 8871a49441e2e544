package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import util.strings.decoding.runtime.StringDecoder;

public final class SspRewardAd implements IRewardAd {
    public static final String SSP_REWARD_PLACEMENT_ID_KEY = StringDecoder.decode("");

    public static final Companion Companion = new Companion(null);
    
    public IRewardAdEventListener iRewardAdEventListener;
    public final Context context;
    public final SspAdOffer sspAdOffer;
    public final SspAdOffer mSspAdOffer;

    public SspRewardAd(SspAdOffer sspAdOffer, Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.sspAdOffer = sspAdOffer;
        this.context = context;
        this.mSspAdOffer = sspAdOffer;
    }

    public final SspAdOffer getMSspAdOffer() {
        return this.mSspAdOffer;
    }

    public final IRewardAdEventListener getIRewardAdEventListener() {
        return this.iRewardAdEventListener;
    }

    public final SspAdOffer getSspAdOffer() {
        return this.sspAdOffer;
    }


    @Override
    public void setEventListener(IRewardAdEventListener iRewardAdEventListener) {
        Intrinsics.checkNotNullParameter(iRewardAdEventListener, StringDecoder.decode(""));
        this.iRewardAdEventListener = iRewardAdEventListener;
    }

    public final void setIRewardAdEventListener(IRewardAdEventListener iRewardAdEventListener) {
        this.iRewardAdEventListener = iRewardAdEventListener;
    }

    @Override
    public void destroy() {
        SspAdOffer sspAdOffer = this.sspAdOffer;
        if (sspAdOffer != null) {
            sspAdOffer.destroy();
        }
    }

    @Override
    public void show() {
        if (this.sspAdOffer == null) {
            if (!SspSdkKt.DEBUG) {
                return;
            }
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        SspRewardAdCacheHelper.INSTANCE.putAd(this.sspAdOffer.getAdPlacementId(), this);
        try {
            Context context = this.context;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SSP_REWARD_PLACEMENT_ID_KEY, this.sspAdOffer.getAdPlacementId());
            intent.setClass(this.context, SspRewardActivity.class);
            context.startActivity(intent);
        } catch (Exception exception) {
            if (SspSdkKt.DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""), exception);
            }
        }
    }

    @Override
    public Integer eCPM() {
        SspAdOffer sspAdOffer = this.sspAdOffer;
        if (sspAdOffer != null) {
            return sspAdOffer.getBiddingPrice();
        }
        return null;
    }

    @Override
    public long getExpireTimeMills() {
        SspAdOffer sspAdOffer = this.mSspAdOffer;
        Long expireTimeSec = sspAdOffer != null ? Long.valueOf(sspAdOffer.getExpireTimeSec$ssplib_1_6_6_glide4xRelease()) : null;
        if (expireTimeSec != null) {
            return expireTimeSec.longValue() * 1000;
        }
        Intrinsics.throwNpe();
        throw null;
    }



    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
