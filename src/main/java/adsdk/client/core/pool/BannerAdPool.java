package adsdk.client.core.pool;

import mediation.sdk.core.model.ad.AdObject;

public class BannerAdPool extends AdPool<AdObject> {

    public static BannerAdPool instance;

    public static synchronized BannerAdPool getInstance() {
        if (instance == null) {
            instance = new BannerAdPool();
        }
        return instance;
    }
}
