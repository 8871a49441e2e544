package tasks.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The stats' background queues. */
public final class BusinessExecutors {
    /** Runs submitted reports one at a time, in order. */
    public static final ExecutorService submitQueue = Executors.newSingleThreadExecutor();

    private BusinessExecutors() {
    }
}
