// Stands in for the renamed Kotlin cast failure (kotlin.TypeCastException) of the SSP impression check.
package runtime;

public class ReflectionException extends kotlin.TypeCastException {
    public ReflectionException(String message) {
        super(message);
    }
}
