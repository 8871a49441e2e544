/*
 * Throws IllegalArgumentException when the condition is false, formatting the message with the
 * values only in that case.
 */
package jalrito.sssiswod.deassof.idesdo;

public class Validate {
    public static void isTrue(boolean expression, String message, Object... values) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, values));
        }
    }
}
