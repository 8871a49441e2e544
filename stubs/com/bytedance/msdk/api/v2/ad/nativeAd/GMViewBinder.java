package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Stand-in for the GroMore ad SDK's native view binder (not in this build): no native ad is ever
 * loaded, so nothing is bound to a view.
 */
public class GMViewBinder {
}
