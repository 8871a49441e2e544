package adsdk.client.core.pool;

import mediation.sdk.core.model.ad.AdObject;

public class InterstitialAdPool extends AdPool<AdObject> {

    public static InterstitialAdPool instance;

    public static synchronized InterstitialAdPool getInstance() {
        if (instance == null) {
            instance = new InterstitialAdPool();
        }
        return instance;
    }
}
