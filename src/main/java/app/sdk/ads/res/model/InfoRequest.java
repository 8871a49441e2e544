package app.sdk.ads.res.model;

import app.ads.core.session.AdConfig;
import app.mediation.ads.res.config.BaseNetworkRequest;

/**
 * A splash ad request, with the network request info the ad SDK may need.
 */
public class InfoRequest extends AdConfig {
    public final BaseNetworkRequest requestInfo;

    public InfoRequest(String source, String slotId, String appId, long requestTime, BaseNetworkRequest requestInfo,
                       Long timeoutMillis) {
        super(source, slotId, appId, requestTime, timeoutMillis);
        this.requestInfo = requestInfo;
    }

    public BaseNetworkRequest getRequestInfo() {
        return requestInfo;
    }
}
