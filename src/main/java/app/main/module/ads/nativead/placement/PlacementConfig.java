package app.main.module.ads.nativead.placement;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * Ad unit and page tag of each native ad placement, read from the remote config
 * ("<placement>_unit_id", "<placement>_page_tag"); empty when the config has none.
 */
public final class PlacementConfig {
    private static final PlacementConfig INSTANCE = new PlacementConfig();

    public static PlacementConfig getInstance() {
        return INSTANCE;
    }

    public String getAdUnitId(String placementId) {
        return RemoteConfig.getStringValue(placementId + "_unit_id", "");
    }

    public String getPageTag(String placementId) {
        return RemoteConfig.getStringValue(placementId + "_page_tag", "");
    }
}
