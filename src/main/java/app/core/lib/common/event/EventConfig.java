package app.core.lib.common.event;

/** Event settings handed to the share SDK. */
public final class EventConfig {
    public static final EventConfig DEFAULT = new EventConfig();

    private EventConfig() {
    }
}
