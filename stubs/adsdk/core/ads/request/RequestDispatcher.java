package adsdk.core.ads.request;

import adsdk.core.ads.request.callback.ResultCallback;
import mediation.sdk.core.model.common.ErrorCode;

/**
 * Stand-in for the ad SDK's source server (no ad SDK in this build): every request answers that
 * nothing was found.
 */
public final class RequestDispatcher {
    private RequestDispatcher() {
    }

    public static void request(PreloadRequest request, ResultCallback callback) {
        callback.onError(ErrorCode.NOT_FOUND);
    }
}
