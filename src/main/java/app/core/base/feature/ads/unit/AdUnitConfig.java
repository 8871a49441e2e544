package app.core.base.feature.ads.unit;

import jalrito.dosf.deassof.RemoteConfig;

/** The ad unit and ad scene of each ad scene of the app, from the cloud config ("SCENE_unit_id", "SCENE_ad_scene"). */
public final class AdUnitConfig {
    private static final AdUnitConfig instance = new AdUnitConfig();

    private AdUnitConfig() {
    }

    public static AdUnitConfig getInstance() {
        return instance;
    }

    public String getUnitId(String sceneId) {
        return RemoteConfig.getString(sceneId + "_unit_id", "");
    }

    /** The scene the ad network is told of; the app's own scene name unless the config names another. */
    public String getAdScene(String sceneId) {
        return RemoteConfig.getString(sceneId + "_ad_scene", sceneId);
    }
}
