package app.database;

public enum JobType {
    USER_TAGS_UPDATED(true, true),
    MANUAL_CHECK_APP_UPDATE(true, false),
    /**
     * Mask 2 leaves bit 0 clear, so urgent stays true. Mask 3 sets it, so those types are not
     * urgent.
     */
    MANUAL_SYNC(true, 2),
    INIT(false, 3),
    TRY_TICK(false, 3),
    PERIODIC_TICK(false, 3),
    NETWORK_CHANGED(false, 3),
    APP_FOREGROUND(false, 3),
    MSG_TIMER(true, true),
    APP_BACKGROUND(false, 3);

    /**
     * Only USER_TAGS_UPDATED and MSG_TIMER are repeating.
     */
    public final boolean repeating;
    public final boolean urgent;

    // Bit 0 of the mask resets the first value to false; the second is always false
    JobType(boolean urgent, int mask) {
        this((mask & 1) != 0 ? false : urgent, false);
    }

    JobType(boolean urgent, boolean repeating) {
        this.repeating = repeating;
        this.urgent = urgent;
    }
}
