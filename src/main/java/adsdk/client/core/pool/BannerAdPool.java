package adsdk.client.core.pool;

import adsdk.client.core.ad.inland.AdInstance;

public class BannerAdPool extends AdPool<AdInstance> {

    public static BannerAdPool instance;

    public static synchronized BannerAdPool getInstance() {
        if (instance == null) {
            instance = new BannerAdPool();
        }
        return instance;
    }
}
