/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package jalrito.sssiswod.deassof.deassof;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
