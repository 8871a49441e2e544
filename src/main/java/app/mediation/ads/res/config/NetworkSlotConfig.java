package app.mediation.ads.res.config;

import com.synovan.ads.core.slot.AdSlotConfig;

public final class NetworkSlotConfig extends AdSlotConfig {
    public final BaseNetworkRequest requestInfo;

    public NetworkSlotConfig(String id, String appId, String placementId, long loadTimeout, BaseNetworkRequest requestInfo, Long ttl) {
        super(id, appId, placementId, loadTimeout, ttl);
        this.requestInfo = requestInfo;
    }

    public final BaseNetworkRequest getRequestInfo() {
        return requestInfo;
    }
}
