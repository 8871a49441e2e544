package app.common.base.user;

import app.common.base.util.gameplay.VipStatus;

/** The user's standing for the app's limits: a VIP is exempt from them. */
public final class UserStatus {
    private UserStatus() {
    }

    public static boolean isExempt() {
        return VipStatus.Companion.isVip();
    }
}
