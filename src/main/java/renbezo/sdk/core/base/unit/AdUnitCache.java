package renbezo.sdk.core.base.unit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mediation.sdk.core.model.ad.AdObject;

/**
 * Ads handed to an ad activity, by placement id, while the activity shows them.
 */
public final class AdUnitCache {
    private static final Map<String, AdObject> units = new ConcurrentHashMap<>();

    private AdUnitCache() {
    }

    public static void put(String placementId, AdObject unit) {
        units.put(placementId, unit);
    }

    public static AdObject get(String placementId) {
        return units.get(placementId);
    }

    public static void remove(String placementId) {
        units.remove(placementId);
    }
}
