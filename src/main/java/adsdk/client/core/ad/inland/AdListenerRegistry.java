package adsdk.client.core.ad.inland;

import java.util.HashMap;

public class AdListenerRegistry {

    public static HashMap<String, AdInstance> listeners = new HashMap<>();

    public static void removeListener(String sspId) {
        listeners.remove(sspId);
    }

    public static void putListener(String sspId, AdInstance listener) {
        listeners.put(sspId, listener);
    }

    public static void clearListener(String sspId) {
        if (listeners.containsKey(sspId)) {
            listeners.get(sspId).setEventListener(null);
        }
    }

    public static AdInstance pollListener(String sspId) {
        return listeners.remove(sspId);
    }
}
