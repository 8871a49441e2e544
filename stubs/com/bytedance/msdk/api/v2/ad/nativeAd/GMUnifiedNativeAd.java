package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public class GMUnifiedNativeAd {
    public final String unitId;

    public GMUnifiedNativeAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        callback.onAdLoadedFail(AdError.noFill());
    }

    public void destroy() {
    }
}
