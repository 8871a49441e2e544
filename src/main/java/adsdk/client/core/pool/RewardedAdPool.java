package adsdk.client.core.pool;

import adsdk.client.core.ad.inland.AdInstance;

public class RewardedAdPool extends AdPool<AdInstance> {

    public static RewardedAdPool instance;

    public static synchronized RewardedAdPool getInstance() {
        if (instance == null) {
            instance = new RewardedAdPool();
        }
        return instance;
    }
}
