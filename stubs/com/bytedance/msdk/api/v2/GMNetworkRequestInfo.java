package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public class GMNetworkRequestInfo {
}
