package adsdk.core.ads.adloader.source;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.ads.request.fallback.FallbackInfo;
import mediation.sdk.core.adloader.data.CacheItem;

/**
 * The answer to one ad request: the ad unit and position it is for, the sources to try in
 * order, and a fallback when the server sends one.
 */
public class FileResponse {
    public String adUnitId;
    public String adPositionId;
    public Object adData;
    public String errorMessage;
    public String sourceTag;
    public long startTime;
    public FallbackInfo fallback;
    public final List<CacheItem> items = new ArrayList<>();

    public FileResponse getResponse() {
        return this;
    }

    public Object getAdData() {
        return adData;
    }

    public Optional<String> getErrorMessage() {
        return Optional.fromNullable(errorMessage);
    }

    public Optional<String> getSourceTag() {
        return Optional.fromNullable(sourceTag);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }
}
