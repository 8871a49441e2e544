// Stands in for the renamed Kotlin string-builder start (a StringBuilder with its first text) of the SSP request.
package outline;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String first) {
        return new StringBuilder().append(first);
    }
}
