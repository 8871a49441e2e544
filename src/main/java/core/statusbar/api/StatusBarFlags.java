package core.statusbar.api;

/**
 * Flags for StatusBarHelper.setFlags.
 */
public final class StatusBarFlags {
    public static final int FLAG_HIDE_STATUS_BAR = 1;

    private StatusBarFlags() {
    }
}
