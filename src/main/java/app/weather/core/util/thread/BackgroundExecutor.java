package app.weather.core.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the weather store's reads and writes off the main thread, one at a time. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
