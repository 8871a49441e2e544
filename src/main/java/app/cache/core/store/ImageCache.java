package app.cache.core.store;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import app.camera.capture.process.chain.processors.ImageHolder;
import app.text.widget.state.FontPreloader;

/**
 * Captured images by key: a shot's processed holder (the process chain's task, kept under the
 * shot's id) is handed out once; any other key (such as "come_from_album") gives an empty holder
 * at once, and the result screen decodes its own image path.
 */
public final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public Future<ImageHolder> fetch(String key) {
        Future<ImageHolder> processed = FontPreloader.getInstance().removeFuture(key);
        return processed != null ? processed : CompletableFuture.completedFuture(new ImageHolder());
    }

    /** Drops the processed shots not handed out yet (the result page is done with them). */
    public void clear() {
        FontPreloader.getInstance().futures.clear();
    }
}
