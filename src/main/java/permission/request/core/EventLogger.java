package permission.request.core;

import java.util.HashMap;

/**
 * Holds the receiver of each pending permission request under its request key, and names the
 * intent extras the request travels in.
 */
public class EventLogger {
    public static final String primaryKey = "permission_request_key";
    public static final String permissionsKey = "permission_request_permissions";
    public static final String tokenKey = "permission_request_token";

    private static final EventLogger INSTANCE = new EventLogger();

    private final HashMap<Long, Object> values = new HashMap<>();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void putValue(long key, Object value) {
        values.put(key, value);
    }

    public synchronized Object getValue(long key) {
        return values.get(key);
    }

    public synchronized void removeValue(long key) {
        values.remove(key);
    }
}
