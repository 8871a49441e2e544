package app.client.core.feature.ad.adkey;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * Ad unit and placement of each ad key, read from the remote config ("<key>_unit_id",
 * "<key>_placement_id"); empty when the config has none.
 */
public final class AdKeyConfig {
    private static final AdKeyConfig INSTANCE = new AdKeyConfig();

    public static AdKeyConfig getInstance() {
        return INSTANCE;
    }

    public String getAdUnitId(String adKey) {
        return RemoteConfig.getStringValue(adKey + "_unit_id", "");
    }

    public String getPlacementId(String adKey) {
        return RemoteConfig.getStringValue(adKey + "_placement_id", "");
    }
}
