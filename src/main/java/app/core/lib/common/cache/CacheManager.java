package app.core.lib.common.cache;

import android.content.Context;

import java.io.File;

/** The app's cache folder, set up once the privacy consent is given. */
public final class CacheManager {
    public static final Companion Companion = new Companion();
    private static final CacheManager instance = new CacheManager();

    private File cacheDir;

    public void init(Context context) {
        cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static final class Companion {
        public CacheManager getInstance() {
            return instance;
        }
    }
}
