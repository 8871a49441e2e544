package app.home.main.ui.feed;

/**
 * Told when the home feed's list stops scrolling (onClose) or starts (onOpen).
 */
public interface ScrollCallback {
    void onClose();

    void onOpen();
}
