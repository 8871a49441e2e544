package adsdk.core.ads.api;

import mediation.sdk.core.model.AdConfig;
import mediation.sdk.core.type.AdType;

/**
 * Request options of a full-screen ad load: the ad type and whether deep-link ads are accepted.
 */
public class InterstitialAdOption implements AdConfig {
    public final AdType adType;
    public final boolean deepLinkSupported;

    public InterstitialAdOption(Builder builder) {
        this.adType = builder.adType;
        this.deepLinkSupported = builder.deepLinkSupported;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSupportDeepLink() {
        return deepLinkSupported;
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
        return 1;
    }

    @Override
    public int getErrorCount() {
        return 0;
    }

    @Override
    public String getAdUnitKey() {
        return null;
    }

    public static class Builder {
        public final AdType adType;
        public boolean deepLinkSupported;

        public Builder(AdType adType) {
            this.adType = adType;
        }

        public Builder setDeepLinkSupported(boolean deepLinkSupported) {
            this.deepLinkSupported = deepLinkSupported;
            return this;
        }

        public InterstitialAdOption build() {
            return new InterstitialAdOption(this);
        }
    }
}
