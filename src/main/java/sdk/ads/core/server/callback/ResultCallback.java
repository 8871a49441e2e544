package sdk.ads.core.server.callback;

import adsdk.core.ads.adloader.source.FileResponse;
import mediation.sdk.core.model.common.ErrorCode;

import java.util.Map;

public interface ResultCallback {

    void onSuccess(Map<String, FileResponse> result);

    void onError(ErrorCode error);
}
