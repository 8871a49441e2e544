package mediation.sdk.core.model.common.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mediation.sdk.core.model.AdConfig;

/**
 * The mediation's ad config store: the placements' configs it is given, by placement id. A load
 * goes on only while it holds one (BaseAdLoader2's check); configs come from the ad server.
 */
public final class AdConfigManager {
    private static final Map<String, AdConfig> configs = new ConcurrentHashMap<>();

    private AdConfigManager() {
    }

    public static void putConfig(String placementId, AdConfig config) {
        configs.put(placementId, config);
    }

    public static void removeConfig(String placementId) {
        configs.remove(placementId);
    }

    public static int getConfigCount() {
        return configs.size();
    }
}
