/*
 * trace takes a message and its body is empty, so calls have no effect.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

public class Tracer {
    public static void trace(String message) {
    }
}
