// Stands in for the renamed Kotlin string functions replace and isBlank (kotlin.text.StringsKt), handing on to kotlin-stdlib.
package runtime.text;

import kotlin.text.StringsKt;

public final class StringHelper {
    private StringHelper() {
    }

    /** StringsKt.replace$default: the mask and marker of the default form are not needed. */
    public static String replaceValue(String text, String oldValue, String newValue, boolean ignoreCase, int mask,
                                      Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean isBlankString(String text) {
        return StringsKt.isBlank(text);
    }
}
