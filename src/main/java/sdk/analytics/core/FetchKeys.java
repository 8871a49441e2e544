package sdk.analytics.core;

/** The remote values the analytics read (ResultFetcher). */
public final class FetchKeys {
    /** Whether the stats SDK's own code events are sent (1) or not. */
    public static final String SESSION_KEY = "stats_code_events";

    private FetchKeys() {
    }
}
