package sdk.media.core.resource.cache;

public class DefaultCache extends AbstractCache {

    public static DefaultCache instance;

    public static DefaultCache getInstance() {
        if (instance == null) {
            synchronized (DefaultCache.class) {
                if (instance == null) {
                    instance = new DefaultCache();
                }
            }
        }

        return instance;
    }
}
