package soldenor.oflfjased.deassof.mimerel.fif;

/**
 * A listener interface for receiving a single integer value.
 */
public interface ValueListener {

    /**
     * Called when a new integer value is delivered.
     * @param value The integer value.
     */
    void onValueChanged(int value);
}
