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
     * Whether opening the guarded promotion asks for a confirmation first. Nothing in the build
     * sets up such a guard, so no confirmation is asked.
     */
    public static boolean needsConfirmation() {
        return false;
    }
}
