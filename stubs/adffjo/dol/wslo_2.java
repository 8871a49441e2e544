// Stands in for the renamed Kotlin runtime member kotlin.text.StringsKt (StringsJVM.kt), handing on to kotlin-stdlib.
package adffjo.dol;

import kotlin.text.StringsKt;

public final class wslo_2 {
    private wslo_2() {
    }

    /** StringsKt.isBlank(cs) */
    public static boolean ioi(CharSequence cs) {
        return StringsKt.isBlank(cs);
    }

    /** StringsKt.startsWith$default(s, prefix, ignoreCase, mask, marker) */
    public static boolean jalrito(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** StringsKt.endsWith$default(s, suffix, ignoreCase, mask, marker) */
    public static boolean sajajailo(String s, String suffix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** StringsKt.endsWith(s, suffix, ignoreCase) */
    public static boolean soldenor(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** StringsKt.equals$default(a, b, ignoreCase, mask, marker) */
    public static boolean solsaro(String a, String b, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.equals(a, b, ignoreCase);
    }
}
