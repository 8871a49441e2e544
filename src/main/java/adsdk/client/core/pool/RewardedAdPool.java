package adsdk.client.core.pool;

import mediation.sdk.core.model.ad.AdObject;

public class RewardedAdPool extends AdPool<AdObject> {

    public static RewardedAdPool instance;

    public static synchronized RewardedAdPool getInstance() {
        if (instance == null) {
            instance = new RewardedAdPool();
        }
        return instance;
    }
}
