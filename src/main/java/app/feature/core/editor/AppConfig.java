package app.feature.core.editor;

/**
 * App-wide state read by the editor result pages. serviceState stays null until the service state
 * is known; true and false are then the known answers.
 */
public final class AppConfig {
    public static Boolean serviceState;

    private AppConfig() {
    }
}
