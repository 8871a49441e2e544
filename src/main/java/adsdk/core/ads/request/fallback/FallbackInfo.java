package adsdk.core.ads.request.fallback;

import mediation.sdk.core.model.common.ErrorCode;

/**
 * A fallback the server sends instead of sources: where to go, and why.
 */
public class FallbackInfo {
    public String targetUrl = "";
    public ErrorCode errorCode = ErrorCode.FALLBACK;

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
