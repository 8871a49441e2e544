package app.common.base.core.event;

/** One click through per half second (the app's click guard), so a double tap acts once. */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean isClickAllowed() {
        return app.common.base.ui.gameplay.ClickGuard.canClick();
    }
}
