package sdk.stats.core.config;

/** How soon an event is sent: its ordinal is the event's type. */
public enum EventPriority {
    NORMAL, HIGH
}
