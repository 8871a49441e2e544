package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore ad SDK (not in this build): no ad is ever loaded; every load answers
 * with no fill.
 */
public class AdError extends ads.mediation.core.base.error.AdError {
    public static final int ERROR_CODE_NO_AD = 20005;

    public AdError(int code, String message) {
        super(code, message);
    }

    /** The answer of every load here: no ad. */
    public static AdError noFill() {
        return new AdError(ERROR_CODE_NO_AD, "No ad SDK in this build: no fill");
    }
}
