package app.core.lib.common.gameplay;

/** Refreshes the play state; a forced refresh runs even when one ran before. */
public final class Refresher {
    public static final Refresher INSTANCE = new Refresher();

    private long lastRefresh;

    private Refresher() {
    }

    public void refresh(boolean force) {
        if (force || lastRefresh == 0L) {
            lastRefresh = System.currentTimeMillis();
        }
    }
}
