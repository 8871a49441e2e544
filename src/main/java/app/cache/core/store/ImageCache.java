package app.cache.core.store;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import app.camera.capture.process.chain.processors.ImageHolder;

/**
 * Captured images by key. No capture stores here yet, so every key (such as "come_from_album")
 * gives an empty holder at once, and the result screen decodes its own image path.
 */
public final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public Future<ImageHolder> fetch(String key) {
        return CompletableFuture.completedFuture(new ImageHolder());
    }
}
