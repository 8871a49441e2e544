package app.studio.core.feature.id;

import java.util.concurrent.atomic.AtomicLong;

/** Ids for cached bitmaps: each call gives a new one, counting up from the time the process started. */
public final class IdGenerator {
    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis());

    private IdGenerator() {
    }

    public static long nextId() {
        return next.incrementAndGet();
    }
}
