package tracker.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The stats SDK's background thread: its retried start and its uploads run there, one at a time. */
public final class TrackerExecutors {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TrackerExecutors() {
    }
}
