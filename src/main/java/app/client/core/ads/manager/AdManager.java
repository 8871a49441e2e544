package app.client.core.ads.manager;

import app.common.base.util.gameplay.VipStatus;

/**
 * App-side ad state: ads are off while the user is VIP.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdFree() {
        return VipStatus.Companion.isVip();
    }
}
