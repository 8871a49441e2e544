package app.base.common.state;

import app.common.base.util.gameplay.VipStatus;

/** The user's state as the poster pages ask for it. */
public final class AppState {
    private AppState() {
    }

    /** Whether the user is VIP (VipStatus: unpaid users are not). */
    public static boolean isVip() {
        return VipStatus.Companion.isVip();
    }

    /** Whether opening a banner asks the user first: no such prompt is switched on in this build. */
    public static boolean needsConfirmation() {
        return false;
    }
}
