package mediation.sdk.core.event;

import misadex.mobile.sdk.events.BaseEvent;

import mediation.sdk.core.config.JobHelper;

/**
 * Analytics event of a failed ad load: who asked, how long it took and the error code.
 */
public class ErrorEvent extends BaseEvent {
    public ErrorEvent() {
        super(84030581);
    }

    public void setFields(String type, String adUnitKey, String adPositionId, long elapsedMs, int errorCode,
                          boolean cached, String sourceTag, String adSource, String token, String network,
                          String networkUnitId, String extras, String message) {
        params.putString("type", type);
        params.putString("ad_unit_key", adUnitKey);
        params.putString("ad_position_id", adPositionId);
        params.putLong("elapsed", elapsedMs);
        params.putInt("error_code", errorCode);
        params.putBoolean("cached", cached);
        params.putString("source_tag", sourceTag);
        params.putString("ad_source", adSource);
        params.putString("token", token);
        params.putString("network", network);
        params.putString("network_unit_id", networkUnitId);
        params.putString("extras", extras);
        params.putString("message", message);
    }

    public void setRequest(JobHelper request) {
        params.putString("placement_id", request.getPlacementId());
    }
}
