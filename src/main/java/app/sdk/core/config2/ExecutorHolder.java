package app.sdk.core.config2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ExecutorService executor;

    /**
     * Tasks on this single-thread executor run one at a time, in the order they were submitted.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /** The executor background loads (the collage picker's album pages) run on. */
    public static ExecutorService backgroundExecutor() {
        return getExecutor();
    }
}
