package app.base.common.state;

import app.common.base.util.gameplay.VipStatus;

/** The app's user state as the home's promotion cards read it. */
public final class AppState {

    private AppState() {
    }

    /** Whether the user is VIP (the state the app was last told of). */
    public static boolean isVip() {
        return VipStatus.Companion.isVip();
    }

    /**
     * Whether opening the guarded promotion first offers its rewarded video (PeopleRewardDialog, which
     * opens the promotion once the video closes or fails): for users who are not VIP.
     */
    public static boolean needsConfirmation() {
        return !isVip();
    }
}
