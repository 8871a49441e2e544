package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public interface GMSplashAdListener {
    void onAdShowFail(AdError error);
}
