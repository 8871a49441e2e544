// Stands in for the renamed Kotlin runtime member kotlin.text.StringsKt (its default-argument forms),
// handing on to kotlin-stdlib.
package stdlib.text;

public final class TextFunctions {
    private TextFunctions() {
    }

    /** contains$default: bit 2 of the mask leaves ignoreCase at its default, false. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    /** replace$default: bit 4 of the mask leaves ignoreCase at its default, false. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
