package sdk.ads.core.strategy;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import guard.text.codec.runtime.StringDecoder;

import sdk.ads.core.adloader.model.CachedAd;
import sdk.ads.core.preload.memory.cache.AdMemoryCache;
import sdk.media.core.resource.cache.DefaultCache;
import sdk.ads.core.preload.support.ConfigValue;
import sdk.media.core.resource.support.TaskRunner;

import java.util.Map;

@SuppressLint("LongLogTag")
public class AdCacheLoader {

    public class LoadResult {

        public Map<String, CachedAd> entries;

        public String source;

        public LoadResult() {
            source = StringDecoder.decode("");
        }

    }

    //将数据装载到内存
    public final void cacheAds(final Map<String, CachedAd> ads) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AdMemoryCache.getInstance().add(ads);
            }
        });
    }

    public final void saveMap(Map<String, CachedAd> map) {
        persistMap(map);
        cacheAds(map);
    }

    @NonNull
    public Map<String, CachedAd> loadMap(@NonNull AdRequest request, @NonNull LoadResult result) {
        Map<String, CachedAd> ads = new ConfigQuery().query(request);

        if (ads.isEmpty() || ads.size() != request.getUrls().size()) {
            ads = new DbQueryHelper().fetch(request);
            result.source = StringDecoder.decode("");
            persistMap(ads);
        }
        return ads;
    }

    @NonNull
    public AdCacheLoader.LoadResult startLoad(AdRequest request) {
        LoadResult loadDtatResult = new LoadResult();
        loadDtatResult.entries = loadMap(request, loadDtatResult);
        return loadDtatResult;
    }

    @NonNull
    public Map<String, CachedAd> resolve(AdRequest request, LoadResult cacheResult, Map<String, CachedAd> ads) {
        Map<String, CachedAd> result = new MapLoader().load(request);

        if (request.isCacheOnly()) {
            if (result != null && result.size() > 0) {
                CachedAd head = result.get(request.getKey());
                if (ads != null && head != null) {
                    ConfigValue config = head.cloudConfig;
                    if (config == null || config.key.equals(StringDecoder.decode(""))) {
                        request.reloadRequested = true;
                        loadMap(request, new LoadResult());
                    }
                }
            }
        }
        saveMap(result);
        if (result != null && result.size() > 0) {
            cacheResult.source = StringDecoder.decode("");
            return result;
        }
        return ads;
    }

    public final void persistMap(final Map<String, CachedAd> ads) {
        TaskRunner.executeSerially(new Runnable() {
            @Override
            public void run() {
                DefaultCache.getInstance().store(ads);
            }
        });
    }

    static {
        StringDecoder.decode("");
    }

}
