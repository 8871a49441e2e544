// Stands in for the renamed Kotlin runtime member kotlin.text.Regex, handing on to kotlin-stdlib.
package adffjo.dol;

public final class mimerel_2 {
    private final kotlin.text.Regex regex;

    public mimerel_2(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    /** Regex.matches(input) */
    public final boolean deassof(CharSequence input) {
        return regex.matches(input);
    }
}
