package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public class GMNativeAd {
    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }
}
