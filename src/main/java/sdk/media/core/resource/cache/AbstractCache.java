package sdk.media.core.resource.cache;

import android.util.LruCache;

import sdk.media.core.adloader.model.ResourceEntry;
import sdk.media.core.resource.ResourceRequest;

import stringguard.runtime.core.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractCache {

    /**
     * Cache
     */
    public final LruCache<String, ResourceEntry> cache;

    static {
        // The decoded value is not used.
        StringDecoder.decode("");
    }

    public AbstractCache() {
        cache = new LruCache<String, ResourceEntry>(32) {
            @Override
            public int sizeOf(String key, ResourceEntry value) {
                return 1;
            }
        };
    }

    public static LruCache getCache(AbstractCache owner) {
        return owner.cache;
    }

    public Map<String, ResourceEntry> loadCached(ResourceRequest task) {
        Map<String, ResourceEntry> cached = new HashMap<>();

        for (String url : task.getUrls()) {
            ResourceEntry result = cache.get(url);

            if (result == null) {
                cache.remove(url);
                continue;
            }

            if (shouldSkip(url, result, task)) {
                continue;
            }

            prepare(task, result);

            cached.put(url, result);
        }

        return cached;
    }

    public final void prepare(ResourceRequest task, ResourceEntry resource) {
        resource.setChecksum(task.getChecksum());
        resource.setMimeType(StringDecoder.decode(""));
    }

    public void storeResults(Map<String, ResourceEntry> results) {
        for (String url : results.keySet()) {
            ResourceEntry result = results.get(url);

            if (result == null
                    || result.getMaxAge() <= 0
                    || result.getRangeGroups() == null
                    || result.getRangeGroups().isEmpty()) {
                continue;
            }
            cache.put(url, result);
        }
    }

    public final boolean shouldSkip(String url, ResourceEntry cached, ResourceRequest task) {
        if (cached.isUsed()) {
            return false;
        }

        if (task.cacheOnly) {
            cache.remove(url);
            return true;
        }

        cached.setUsed(true);
        task.setDone(true);
        return false;
    }
}
