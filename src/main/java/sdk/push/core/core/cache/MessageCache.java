package sdk.push.core.core.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.push.core.message.model.PushPayload;

/** The push messages shown as notifications, by their payload id, until their click is handled. */
public final class MessageCache {
    private static final Map<String, PushPayload> MESSAGES = new ConcurrentHashMap<>();

    private MessageCache() {
    }

    public static void put(String id, PushPayload message) {
        MESSAGES.put(id, message);
    }

    public static PushPayload get(String id) {
        return id == null ? null : MESSAGES.get(id);
    }
}
