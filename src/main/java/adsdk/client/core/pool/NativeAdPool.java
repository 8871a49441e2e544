package adsdk.client.core.pool;

import mediation.sdk.core.model.ad.AdObject;

public class NativeAdPool extends AdPool<AdObject> {

    public static NativeAdPool instance;

    public static synchronized NativeAdPool getInstance() {
        if (instance == null) {
            instance = new NativeAdPool();
        }
        return instance;
    }
}
