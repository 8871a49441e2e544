package soldenor.oflfjased.deassof.mimerel.fif;

/**
 * An interface for a source that provides a boolean flag value.
 */
public interface FlagSource {

    /**
     * Retrieves the current flag state from the source.
     * @return {@code true} if the flag is set, {@code false} otherwise.
     */
    boolean isEnabled();
}
