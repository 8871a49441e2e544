/*
 * Keeps a process-wide registry of pending futures that produce ImageHolder objects, keyed by each
 * holder's id. getInstance creates the single instance lazily, using double-checked locking on a
 * volatile field. putFuture stores a future under job.getId() and replaces any earlier one with
 * that id. removeFuture takes the future out and returns null if none is stored.
 */
package app.text.widget.state;

import app.camera.capture.process.chain.processors.ImageHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class FontPreloader {
    /**
     * Key: the holder's id
     * Value: the future that produces the holder
     */
    public Map<String, Future<ImageHolder>> futures = new HashMap<>();

    public static volatile FontPreloader instance;

    public static FontPreloader getInstance() {
        if (instance == null) {
            synchronized (FontPreloader.class) {
                if (instance == null) {
                    instance = new FontPreloader();
                }
            }
        }
        return instance;
    }


    public Future<ImageHolder> removeFuture(String key) {
        return futures.remove(key);
    }

    public void putFuture(ImageHolder job, Future<ImageHolder> future) {
        futures.put(job.getId(), future);
    }
}
