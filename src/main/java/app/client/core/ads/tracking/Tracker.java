package app.client.core.ads.tracking;

/**
 * Receives the ad events the ad layer logs; the app sets one on AdConfig.Config.
 */
public interface Tracker {
    void logAdEvent(String event, String requestId, String pageTag, String placementId, String unitId, String result);
}
