package adsdk.mediation.core.ad.base;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import codec.text.core.decoder.StringDecoder;

/**
 * 封装了广告各个阶段中的相关信息
 */
public class AdParameter {
    public String adPositionId; //广告位ID
    public String adUnitId;
    @Nullable
    public String adImageUrl; //广告图片
    public boolean isVideo;

    public String adId;
    public String creativeId;

    public long fillTime;
    public long cacheStartTime;
    public boolean isRewarded;

    public String adDescription;
    public String appName;
    public String tag;
    public long impressionCount;

    public String adSlotType;
    public int ecpm;//物料ECPM
    public String placementName;
    public String adPackageName;
    public String sourceId;//源ID
    public String extra;
    public String description;
    public int retryCount;
    public int clickTimes;
    public int requestCount;
    public int errorCount;
    public boolean isEnabled = true;
    public String adapterClassName;
    public View renderView;
    public String adTitle;
    public long timeoutMillis = 10000;
    public long delayMillis = 0;
    public long takeTime;
    public adsdk.mediation.core.constant.LoaderType loaderType;
    public long cacheDuration = 60 * 45 * 1000;
    public adsdk.mediation.core.material.MaterialType materialType;
    public boolean isCommonTemplate;
    public long impressionTime;
    public long requestStartTime;
    public long requestTime;
    public long loadEndTime;
    public long createTime;
    public long renderEndTime;
    public long showStartTime;
    public long closeTime;
    public long playEndTime;
    public int priority = 1;
    public int sourceWeight = 1;
    public int loadCount = 1;
    public int configLevel;
    public long renderTime = 0;
    public boolean isClicked;
    public boolean isLoaded;
    public int showCount;
    public adsdk.mediation.core.constant.ShowState showState;
    public adsdk.mediation.core.constant.LoaderType initialLoaderType = adsdk.mediation.core.constant.LoaderType.DEFAULT;
    public ads.mediation.core.ad.AdCategory category = ads.mediation.core.ad.AdCategory.DEFAULT;
    public SourceKind sourceKind = SourceKind.DEFAULT;
    public int errorCode;
    @Nullable
    public String errorMessage;
    public String remark;
    public long getRequestWaitDuration() {
        return requestTime != 0L && createTime != 0L ? requestTime - createTime : -1L;
    }

    public long getLoadDuration() {
        return requestTime != 0L && loadEndTime != 0L ? loadEndTime - requestTime : -1L;
    }

    public long getRequestStartDuration() {
        return requestStartTime != 0L && requestTime != 0L ? requestTime - requestStartTime : -1L;
    }

    public long getTakeDelay() {
        return takeTime != 0L && fillTime != 0L ? takeTime - fillTime : -1L;
    }

    public long getFillDuration() {
        return fillTime != 0L && cacheStartTime != 0L ? fillTime - cacheStartTime : -1L;
    }


    public long getShowDelay() {
        return requestTime != 0L && showStartTime != 0L ? showStartTime - requestTime : -1L;
    }

    public long getRenderDuration() {
        return showStartTime != 0L && renderEndTime != 0L ? renderEndTime - showStartTime : -1L;
    }

    public long getImpressionDelay() {
        return showStartTime != 0L && impressionTime != 0L ? impressionTime - showStartTime : -1L;
    }

    public long getShowDuration() {
        return showStartTime != 0L && closeTime != 0L ? closeTime - showStartTime : -1L;
    }

    public long getPlayDuration() {
        return showStartTime != 0L && playEndTime != 0L ? playEndTime - showStartTime : -1L;
    }




    @NonNull
    public Optional<String> getAdImageUrlOptional() {
        return Optional.fromNullable(adImageUrl);
    }

    @NonNull
    public Optional<String> getErrorMessageOptional() {
        return Optional.fromNullable(errorMessage);
    }

    public void setAdImageUrl(@Nullable String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setErrorMessage(@Nullable String message) {
        errorMessage = message;
    }

    public void setDescription(String description) {
        if (TextUtils.isEmpty(description))
            return;
        this.description = description;
    }


    @Override
    public String toString() {
        return new StringBuilder(StringDecoder.decode(""))
                .append(adPositionId).append(StringDecoder.decode(""))
                .append(materialType).append(StringDecoder.decode(""))
                .append(sourceId).append(StringDecoder.decode(""))
                .append(adId).append(StringDecoder.decode(""))
                .append(adUnitId).append(StringDecoder.decode(""))
                .append(loaderType).append(StringDecoder.decode(""))
                .append(renderTime).append(StringDecoder.decode(""))
                .append(timeoutMillis).append(StringDecoder.decode(""))
                .append(cacheDuration).append(StringDecoder.decode(""))
                .append(placementName).append(StringDecoder.decode(""))
                .append(adDescription).append(StringDecoder.decode(""))
                .append(impressionCount).append(StringDecoder.decode(""))
                .append(adapterClassName).append(StringDecoder.decode(""))
                .append(adSlotType).append(StringDecoder.decode(""))
                .append(priority).append(StringDecoder.decode(""))
                .append(initialLoaderType).append(StringDecoder.decode(""))
                .append(errorMessage).append(StringDecoder.decode(""))
                .append(adImageUrl).toString();
    }
}
