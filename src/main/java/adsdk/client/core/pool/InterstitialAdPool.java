package adsdk.client.core.pool;

import adsdk.client.core.ad.inland.AdInstance;

public class InterstitialAdPool extends AdPool<AdInstance> {

    public static InterstitialAdPool instance;

    public static synchronized InterstitialAdPool getInstance() {
        if (instance == null) {
            instance = new InterstitialAdPool();
        }
        return instance;
    }
}
