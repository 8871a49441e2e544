// Stands in for the renamed Kotlin string functions split and startsWith (kotlin.text.StringsKt), handing on to kotlin-stdlib.
package runtime.text;

import java.util.List;

import kotlin.text.StringsKt;

public final class ParamChecker {
    private ParamChecker() {
    }

    /** StringsKt.split$default: the mask and marker of the default form are not needed. */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask,
                                     Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    /** StringsKt.startsWith$default. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
