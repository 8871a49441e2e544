// Stands in for the renamed Kotlin string-builder start (a StringBuilder with its first text) of the SSP video views.
package textutil;

public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder create(String first) {
        return new StringBuilder().append(first);
    }
}
