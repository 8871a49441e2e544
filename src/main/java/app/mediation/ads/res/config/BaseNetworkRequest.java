package app.mediation.ads.res.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public abstract class BaseNetworkRequest {
    public final String placementId;
    public final String appId;

    public BaseNetworkRequest(String placementId, String appId) {
        this.placementId = placementId;
        this.appId = appId;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getPlacementId() {
        return placementId;
    }

    /** The ad placement (position) id: the placement id. */
    public final String getAdPosId() {
        return placementId;
    }

    public BaseNetworkRequest(String placementId, String appId, DefaultConstructorMarker marker) {
        this(placementId, appId);
    }

    public abstract GMNetworkRequestInfo createRequestInfo();
}
