package adsdk.core.ads.api;

import mediation.sdk.core.model.AdConfig;
import mediation.sdk.core.type.AdType;

/**
 * Request options of a native ad load: the ad type, how many ads to ask for, and the price
 * limit index.
 */
public class AdOption implements AdConfig {
    public final AdType adType;
    public final int count;
    public final int limit;

    public AdOption(Builder builder) {
        this.adType = builder.adType;
        this.count = builder.count;
        this.limit = builder.limit;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSupportDeepLink() {
        return false;
    }

    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public long getTimeoutMillis() {
        return 0;
    }

    @Override
    public long getDelayMillis() {
        return 0;
    }

    @Override
    public AdType getRuleSet() {
        return adType;
    }

    @Override
    public int getAdCount() {
        return count;
    }

    @Override
    public int getErrorCount() {
        return 0;
    }

    @Override
    public String getAdUnitKey() {
        return null;
    }

    public int getErrorCode() {
        return 0;
    }

    public int getRequestCount() {
        return count;
    }

    public int getClickLimit() {
        return 0;
    }

    public int getSizeCode() {
        return limit;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public static class Builder {
        public final AdType adType;
        public int count = 1;
        public int limit;

        public Builder(AdType adType) {
            this.adType = adType;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public AdOption build() {
            return new AdOption(this);
        }
    }
}
