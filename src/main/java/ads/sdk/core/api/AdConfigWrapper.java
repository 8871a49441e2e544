package ads.sdk.core.api;

import androidx.annotation.Nullable;

import renbezo.sdk.core.base.AdConfig;
import renbezo.sdk.core.type.AdType;

public class AdConfigWrapper implements AdConfig {

    public Builder builder;

    public AdConfigWrapper(final Builder builder) {
        this.builder = builder;
    }

    public int getSizeCodeValue() {
        return Builder.getSizeCode(builder);
    }

    @Override
    public int getAdCount() {
        return Builder.getAdCount(builder);
    }

    @Override
    public boolean isBidding() {
        return Builder.isBidding(builder);
    }

    public boolean isDebug() {
        return Builder.isDebug(builder);
    }

    @Override
    public long getUpdateTime() {
        return Builder.getExpireTime(builder);
    }

    @Override
    public boolean isPreload() {
        return Builder.isPreload(builder);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public long getTimeout() {
        return Builder.getTimeout(builder);
    }

    public int getSizeCode() {
        return Builder.getIndex(builder);
    }

    public int getRequestCount() {
        return Builder.getRequestCount(builder);
    }

    public int getRetryCount() {
        return Builder.getRetryCount(builder);
    }

    @Override
    public AdType getRuleSet() {
        return Builder.getAdType(builder);
    }

    @Override
    public @Nullable String getPlacementId() {
        return Builder.getPlacementId(builder);
    }

    @Override
    public boolean isSupportDeepLink() {
        return Builder.isDeepLinkSupported(builder);
    }


    public static final class Builder {
        public int index;
        public long expireTime;
        public int retryCount;
        public boolean deepLinkSupported;
        public int requestCount;
        public boolean debug;
        public AdType adType;
        public @Nullable String placementId;
        public int sizeCode;
        public int adCount;
        public boolean bidding;
        public boolean preload;
        public long timeout;


        public Builder(final AdType adType) {
            this.adType = adType;
            preload = false;
            timeout = 20000L;
            deepLinkSupported = true;
            requestCount = 0;
            retryCount = 0;
            index = 0;
            debug = false;
            adCount = 1;
        }

        public final Builder setIndex(final int index) {
            this.index = index;
            return this;
        }


        public final Builder setAdCount(final int adCount) {
            this.adCount = adCount;
            return this;
        }

        public final AdConfigWrapper build() {
            return new AdConfigWrapper(this);
        }

        public static boolean isDeepLinkSupported(Builder builder) {
            return builder.deepLinkSupported;
        }
        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }
        public static AdType getAdType(Builder builder) {
            return builder.adType;
        }
        public static int getRequestCount(Builder builder) {
            return builder.requestCount;
        }
        public static long getExpireTime(Builder builder) {
            return builder.expireTime;
        }
        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }
        public static int getIndex(Builder builder) {
            return builder.index;
        }

        public static int getAdCount(Builder builder) {
            return builder.adCount;
        }

        public static boolean isPreload(Builder builder) {
            return builder.preload;
        }

        public static int getSizeCode(Builder builder) {
            return builder.sizeCode;
        }

        public static @Nullable String getPlacementId(Builder builder) {
            return builder.placementId;
        }

        public static long getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static boolean isBidding(Builder builder) {
            return builder.bidding;
        }
    }
}
