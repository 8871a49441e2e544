package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public class GMSplashAd {
    public final String unitId;

    public GMSplashAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo networkInfo, GMSplashAdLoadCallback callback) {
        callback.onSplashAdLoadFail(AdError.noFill());
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }
}
