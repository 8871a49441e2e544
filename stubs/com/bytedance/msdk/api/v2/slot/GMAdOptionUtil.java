package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public final class GMAdOptionUtil {
    private GMAdOptionUtil() {
    }

    /** Network-specific slot options; the stand-in keeps none. */
    public static final class Option {
    }

    public static final class OptionBuilder {
        public Option build() {
            return new Option();
        }
    }

    public static OptionBuilder getGMAdSlotGDTOption() {
        return new OptionBuilder();
    }

    public static OptionBuilder getGMAdSlotBaiduOption() {
        return new OptionBuilder();
    }
}
