package adsdk.mediation.core.ad.crawler;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import adsdk.mediation.core.resolve.data.AdResolveData;

/** Reads the advertiser out of a loaded ad; a crawl that fails resolves nothing. */
public abstract class AdvertiserCrawler<T> {
    /** The crawler of an ad whose network gives nothing to read. */
    public static final AdvertiserCrawler<Object> EMPTY = new AdvertiserCrawler<Object>() {
        @NonNull
        @Override
        public Optional<AdResolveData> crawl(@NonNull Object ad) {
            return Optional.absent();
        }
    };

    @NonNull
    public abstract Optional<AdResolveData> crawl(@NonNull T ad) throws Exception;

    @SuppressWarnings("unchecked")
    @NonNull
    public final Optional<AdResolveData> safeCrawl(@NonNull Object ad) {
        try {
            return crawl((T) ad);
        } catch (Throwable e) {
            return Optional.absent();
        }
    }
}
