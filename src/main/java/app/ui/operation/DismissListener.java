package app.ui.operation;

/**
 * Operation that offers close and a notification once hidden.
 */
public interface DismissListener extends Operation {
    void close();
    void onHidden();
    /** The panel's apply button: keep what it changed. */
    void apply();
}
