package adsdk.core.ads.request;

import java.util.Collections;
import java.util.List;

import sdk.ads.core.strategy.AdRequest;

/**
 * One load request of an ad placement. Its placement id keys both the placement's sources and
 * the request; sent marks a request already sent to the server.
 */
public class PreloadRequest extends AdRequest {
    public final String placementId;
    public final boolean enabled;
    public String deviceId;
    public boolean sent;

    public PreloadRequest(String placementId, boolean enabled) {
        this.placementId = placementId;
        this.enabled = enabled;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementKey() {
        return placementId;
    }

    public String getRequestKey() {
        return placementId;
    }

    @Override
    public String getAction() {
        return enabled ? "load" : "preload";
    }

    @Override
    public String getKey() {
        return getRequestKey();
    }

    @Override
    public List<String> getUrls() {
        return Collections.emptyList();
    }
}
