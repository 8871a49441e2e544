package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public class GMAdSlotNative {
    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
