package core.stats.sdk.api.polling;

/** Whether the stats polling runs, and its settings from the remote config. */
public final class PollingSwitch {
    private static boolean enabled;
    private static String config;

    private PollingSwitch() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setConfig(String value) {
        config = value;
    }
}
