package mediation.sdk.core.model.info;

import com.google.common.base.Optional;

import mediation.sdk.core.config.JobHelper;
import mediation.sdk.core.type.AdType;
import misadex.mobile.sdk.types.AdFormat;

/**
 * What a loader knows of one ad request and of the source that answers it.
 */
public class AdInfo {
    public String adPositionId;
    public String adUnitId;
    public String adUnitKey;
    public JobHelper request;
    public boolean isClicked;
    public String groupId;
    public long timeoutMillis;
    public long delayMillis;
    public AdType ruleSet;
    public AdType impressionId;
    public int priority;
    public int errorCount;
    public AdType adType;
    public AdType fallbackType;
    public Object adData;
    public String token;
    public String sourceTag;
    public int errorCode;
    public long createTime;
    public String adId;
    public String adSourceId;
    public String adSource;
    public Object configId;
    public String placementType;
    public AdFormat adFormat;
    public String adUnitName;
    public String formatDetail;
    public double price;
    public String networkName;
    public String networkAdUnitId;
    public int loadStatus;
    public long loadDuration;
    public String mediaExtras;
    public long renderTime;
    public Object loaderOptions;
    public String fileName;
    public String placementName;
    public String mimeType;
    public boolean isVideo;
    public boolean isLoaded;
    public int loadCount;
    public int retryCount;
    public int version;
    public int extras;
    public int clickTimes;
    public int requestCount;
    public String errorMessage;
    public String placementId;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Optional<String> getErrorMessageOptional() {
        return Optional.fromNullable(errorMessage);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public Optional<String> getSourceTagOptional() {
        return Optional.fromNullable(sourceTag);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public Optional<String> getPlacementIdOptional() {
        return Optional.fromNullable(placementId);
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public Optional<String> getMediaExtras() {
        return Optional.fromNullable(mediaExtras);
    }
}
