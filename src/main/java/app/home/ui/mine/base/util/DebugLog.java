package app.home.ui.mine.base.util;

/** Debug logging of the mine page: off. */
public final class DebugLog {
    private DebugLog() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static String getTag() {
        return "MinePage";
    }
}
