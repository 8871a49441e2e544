package sdk.ads.core.server.callback;

import sdk.ads.core.model.resource.ResourceInfo;
import sdk.ads.core.support.helper.ErrorDetail;

import java.util.Map;

public interface ResultCallback {

    void onSuccess(Map<String, ResourceInfo> result);

    void onError(ErrorDetail error);
}
