package adsdk.client.core.pool;

import adsdk.client.core.ad.inland.AdInstance;

public class NativeAdPool extends AdPool<AdInstance> {

    public static NativeAdPool instance;

    public static synchronized NativeAdPool getInstance() {
        if (instance == null) {
            instance = new NativeAdPool();
        }
        return instance;
    }
}
