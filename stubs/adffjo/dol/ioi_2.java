// Stands in for the renamed Kotlin runtime member kotlin.text.StringsKt (Strings.kt), handing on to kotlin-stdlib.
package adffjo.dol;

import java.util.List;

import kotlin.text.StringsKt;

public final class ioi_2 {
    private ioi_2() {
    }

    /** StringsKt.contains$default(cs, other, ignoreCase, mask, marker) */
    public static boolean fofaad(CharSequence cs, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.contains(cs, other, ignoreCase);
    }

    /** StringsKt.indexOf$default(cs, string, startIndex, ignoreCase, mask, marker) */
    public static int fffedffja(CharSequence cs, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(cs, string, startIndex, ignoreCase);
    }

    /** StringsKt.lastIndexOf$default(cs, string, startIndex, ignoreCase, mask, marker) */
    public static int fdeowe(CharSequence cs, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startIndex = StringsKt.getLastIndex(cs);
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(cs, string, startIndex, ignoreCase);
    }

    /** StringsKt.split$default(cs, delimiters, ignoreCase, limit, mask, marker) */
    public static List<String> aaow(CharSequence cs, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(cs, delimiters, ignoreCase, limit);
    }

    /** StringsKt.trim(cs) */
    public static CharSequence wosiseajs(CharSequence cs) {
        return StringsKt.trim(cs);
    }

    /** StringsKt.substringBeforeLast$default(s, delimiter, missingDelimiterValue, mask, marker) */
    public static String wldfljoad(String s, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missingDelimiterValue = s;
        }
        return StringsKt.substringBeforeLast(s, delimiter, missingDelimiterValue);
    }
}
