package app.core.common.util.config;

/**
 * Settings of the camera widgets' dialogs, with their default values.
 */
public final class AppConfig {
    private static int timeoutSeconds = 3;
    private static boolean agreementAccepted;
    private static String bodyText = "";

    private AppConfig() {
    }

    /** Seconds a timed dialog stays on screen. */
    public static int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public static boolean isAgreementAccepted() {
        return agreementAccepted;
    }

    /** Text the copy-text dialog shows and copies. */
    public static String getBodyText() {
        return bodyText;
    }
}
