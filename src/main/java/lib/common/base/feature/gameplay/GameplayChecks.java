package lib.common.base.feature.gameplay;

import app.base.core.util.event.ClickGuard;

/** Guards of the editing screens' actions. */
public final class GameplayChecks {
    private GameplayChecks() {
    }

    /** A save may start unless another one was asked for within the last second (a double tap). */
    public static boolean canSave() {
        return ClickGuard.allow(1000L);
    }
}
