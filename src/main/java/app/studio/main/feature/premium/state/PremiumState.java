package app.studio.main.feature.premium.state;

import app.common.base.util.gameplay.VipStatus;

/** Whether premium content is unlocked for this user: it is while the user is VIP. */
public final class PremiumState {
    private PremiumState() {
    }

    public static boolean isUnlocked() {
        return VipStatus.Companion.isVip();
    }
}
