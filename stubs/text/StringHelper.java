// Stands in for the renamed Kotlin string-builder start (a StringBuilder with its first text) of the SSP interstitial screen.
package text;

public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder builder(String first) {
        return new StringBuilder().append(first);
    }
}
