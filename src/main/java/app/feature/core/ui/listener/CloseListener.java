package app.feature.core.ui.listener;

/**
 * Told when a floating ad card is dismissed, hidden or closed.
 */
public interface CloseListener {
    void onDismissed();

    void onHide();

    void onClose();
}
