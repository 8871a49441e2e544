package adsdk.core.ads.request.callback;

import java.util.Map;

import adsdk.core.ads.adloader.source.FileResponse;
import mediation.sdk.core.model.common.ErrorCode;

/**
 * Answer of a server request for placement sources: responses by request key, or an error.
 */
public interface ResultCallback {
    void onResult(Map<String, FileResponse> result);

    void onError(ErrorCode errorCode);
}
