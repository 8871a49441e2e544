/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package jalrito.sssiswod.deassof.deassof;

public class ResourceException extends Exception {
    public ResourceException(String message) {
        super(message);
    }
}
