package sdk.stats.core.dispatch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The times marked under keys, for the events that carry them. */
public final class TimestampStore {
    private static final Map<String, Long> TIMES = new ConcurrentHashMap<>();

    private TimestampStore() {
    }

    public static void markTimestamp(String key) {
        TIMES.put(key, System.currentTimeMillis());
    }

    /** The time marked under key; -1 when none is. */
    public static long getTimestamp(String key) {
        Long time = TIMES.get(key);
        return time == null ? -1 : time;
    }
}
