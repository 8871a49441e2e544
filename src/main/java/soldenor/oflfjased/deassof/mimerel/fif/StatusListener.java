package soldenor.oflfjased.deassof.mimerel.fif;

/**
 * A listener interface for status reporting from an operation.
 */
public interface StatusListener {
    /**
     * Called when the operation has finished.
     */
    void onDone();
    /**
     * Called to send a text message about the operation's status.
     * @param message The status message string.
     */
    void onMessage(String message);
}
